/*
 * Detail text is either a participant count with resource and start time, or a huge-meeting
 * marker.
 */
package com.solvino.conference.meetings.join.view.model

sealed class DetailsText {
    data class ParticipantsNumber(
        val textResId: Int,
        val count: Int,
        val startTime: Long,
    ) : DetailsText()

    object HugeMeeting : DetailsText()
}
