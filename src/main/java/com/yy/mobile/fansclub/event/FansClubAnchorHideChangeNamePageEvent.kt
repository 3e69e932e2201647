/*
 * Bus event that closes the anchor's change-name page; it is posted with true.
 */
package com.yy.mobile.fansclub.event

class FansClubAnchorHideChangeNamePageEvent(private val state: Boolean) {
    fun getState(): Boolean = state
}
