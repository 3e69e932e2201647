/*
 * When an animation ends, this listener sets the given view to GONE and then runs onHidden. Start
 * and repeat do nothing.
 */
package com.yy.mobile.fansclub.audience

import android.view.View
import android.view.animation.Animation

class AudienceFansClubDialogHideMadelManagerViewListener(
    private val view: View,
    private val onHidden: () -> Unit
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (view.visibility != View.GONE) view.visibility = View.GONE
        // onHidden still runs if the view was already GONE.
        onHidden()
    }

    override fun onAnimationStart(animation: Animation?) {
    }

}
