/*
 * Closes the fans club dialog after a task button is tapped. Before closing, it posts one RxBus
 * event picked by the button's tag string.
 */
package com.yy.mobile.fansclub.audience

import android.view.View
import android.widget.Button
import com.yy.mobile.RxBus
import com.yy.mobile.event.OpentGiftComponent
import com.yy.mobile.fansclub.event.FansClubTaskComment
import com.yy.mobile.fansclub.event.FansClubTaskShareLiveEvent

class AudienceFansClubDialogAddTaskUiClickListener(
    private val buttonTask: Button,
    private val dialog: AudienceFansClubDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The unchecked cast throws if the tag is null or is not a String.
        val behaviourMark = buttonTask.tag as String
        if ("dailyGift" == behaviourMark) {
            RxBus.getDefault().post(OpentGiftComponent(true))
        }
        if ("exclusiveGift" == behaviourMark) {
            // Same event as dailyGift, but with a second true flag.
            RxBus.getDefault().post(OpentGiftComponent(true, true))
        }
        if ("dailyShare" == behaviourMark) {
            RxBus.getDefault().post(FansClubTaskShareLiveEvent(true))
        }
        if ("dailyComment" == behaviourMark) {
            RxBus.getDefault().post(FansClubTaskComment(true))
        }
        // The dialog closes for every tag, including one that matches none of the four strings
        // above.
        dialog.dismissAllowingStateLoss()
    }

}
