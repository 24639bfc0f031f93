/*
 * Holds one meeting's numbers, PINs and paths; each field may be null.
 */
package com.solvino.conference.meetings.join.network.model

data class NetworkUniqueMeeting(
    val displayNumber: String?,
    val meetingId: String?,
    val organizerPin: String?,
    val participantPin: String?,
    val roomPath: String?,
    val sipUri: String?
)
