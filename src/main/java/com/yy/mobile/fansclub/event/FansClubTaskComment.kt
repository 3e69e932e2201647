/*
 * Bus event for the comment task; the example host prints it.
 */
package com.yy.mobile.fansclub.event

data class FansClubTaskComment(val comment: Boolean)
