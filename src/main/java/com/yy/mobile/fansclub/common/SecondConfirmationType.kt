package com.yy.mobile.fansclub.common

import com.yy.mobile.R

/**
 * What the confirmation asks; each type carries its question.
 */
enum class SecondConfirmationType(val question: Int) {
    /**
     * Stored by name in the dialog's arguments and read back with valueOf.
     */
    renewal(R.string.fansclub_renewal_question)
}
