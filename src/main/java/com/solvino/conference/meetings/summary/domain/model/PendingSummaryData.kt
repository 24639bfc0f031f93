package com.solvino.conference.meetings.summary.domain.model

import com.solvino.conference.meetings.domain.model.CurrentUser

/**
 * Data for a meeting summary that is still pending.
 */
data class PendingSummaryData(
    val callId: String,
    val organizerId: String?,
    val organizerPin: String?,
    val participantId: String?,
    val meetingId: String?,
    val viewerId: String?,
    val viewerUcToken: String?,
    val currentUser: CurrentUser
)
