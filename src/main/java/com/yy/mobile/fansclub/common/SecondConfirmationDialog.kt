/*
 * Shows the question of a SecondConfirmationType with OK and cancel buttons. newInstance stores
 * the type by name in the arguments, setClicklistner supplies the two actions, and each click runs
 * its action and then dismisses.
 */
package com.yy.mobile.fansclub.common

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.yy.mobile.R

/**
 * Asks the user to confirm an action; either button runs its action, then dismisses.
 */
class SecondConfirmationDialog : DialogFragment() {
    /**
     * No-op defaults, so a click before setClicklistner only dismisses.
     */
    private var confirm: () -> Unit = {}
    private var cancel: () -> Unit = {}

    companion object {
        @JvmStatic
        fun newInstance(type: SecondConfirmationType): SecondConfirmationDialog {
            val dialog = SecondConfirmationDialog()
            dialog.arguments = Bundle().apply { putString("type", type.name) }
            return dialog
        }
    }

    fun setClicklistner(confirm: () -> Unit, cancel: () -> Unit) {
        this.confirm = confirm
        this.cancel = cancel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.rs_fansclub_second_confirmation_layout, container, false)
        // Requires arguments made by newInstance; the stored name is turned back into the enum
        // with valueOf.
        val type = SecondConfirmationType.valueOf(arguments!!.getString("type")!!)
        root.findViewById<TextView>(R.id.fansclub_confirm_question).setText(type.question)
        // The action runs first; dismissAllowingStateLoss also dismisses after the state has been
        // saved.
        root.findViewById<View>(R.id.fansclub_confirm_ok).setOnClickListener { confirm(); dismissAllowingStateLoss() }
        root.findViewById<View>(R.id.fansclub_confirm_cancel).setOnClickListener { cancel(); dismissAllowingStateLoss() }
        return root
    }
}
