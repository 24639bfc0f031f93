/*
 * Room join data; all fields except isHugeMeeting, which defaults to false, must be passed.
 */
package com.solvino.conference.meetings.join.data.model

data class Room(
    val authRequired: Boolean,
    val displayPin: String?,
    val meetingId: String?,
    val organizer: Organizer?,
    val isHugeMeeting: Boolean = false
)
