/*
 * Own and others' conference headers carry a text resource, and others' also carry the organizer
 * name. A meeting-name header carries only a title, with null textResId.
 */
package com.solvino.conference.meetings.join.view.model

sealed class HeaderText(open val textResId: Int?) {
    data class OwnConference(override val textResId: Int) : HeaderText(textResId)

    data class OthersConference(
        override val textResId: Int,
        val organizerName: String,
    ) : HeaderText(textResId)

    data class ConferenceWithMeetingName(
        val meetingTitle: String,
    ) : HeaderText(null)
}
