/*
 * Rename answer: msg is always shown, and result 0 closes the page.
 */
package com.yy.mobile.fansclub.event

data class FansClubChangeNameEvent(val result: Int, val msg: String)
