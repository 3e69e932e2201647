/*
 * Bus event for the share-live task; the example host prints it.
 */
package com.yy.mobile.fansclub.event

data class FansClubTaskShareLiveEvent(val share: Boolean)
