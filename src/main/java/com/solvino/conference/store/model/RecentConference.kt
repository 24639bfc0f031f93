/*
 * Mutable record of a recent conference. Only path and organizerName have no defaults and must be
 * supplied.
 */
package com.solvino.conference.store.model

data class RecentConference (
    var meetingId: String? = null,
    val path: String,
    var title: String? = null,
    var organizerName: String,
    var organizerImageUrl: String? = null,
    var timeSeconds: Long? = null
)
