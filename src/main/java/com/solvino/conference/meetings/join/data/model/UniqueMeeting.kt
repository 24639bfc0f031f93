/*
 * Models one meeting's nullable number, ids, pins, room path and SIP address, with a derived
 * slash-joined path.
 */
package com.solvino.conference.meetings.join.data.model

data class UniqueMeeting(
    val displayNumber: String?,
    val meetingId: String?,
    val organizerPin: String?,
    val participantPin: String?,
    val roomPath: String?,
    val sipUri: String?
) {
    companion object {
        const val SOURCE_START_BUTTON: String = "mobile_dashboard"
    }
}

/**
 * Null parts print as "null", so roomPath "a" with meetingId "7" gives "a/7", and a null meetingId
 * gives "a/null".
 */
val UniqueMeeting.fullPath: String
    get() = "${this.roomPath}/${this.meetingId}"
