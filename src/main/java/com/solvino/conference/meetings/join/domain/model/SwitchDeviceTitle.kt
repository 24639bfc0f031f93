/*
 * Title for a device switch, either the meeting title or the organizer's name; getName returns
 * whichever string the variant holds.
 */
package com.solvino.conference.meetings.join.domain.model

sealed interface SwitchDeviceTitle {
    data class MeetingTitle(val callTitle: String): SwitchDeviceTitle
    data class NoTitle(val organizerName: String): SwitchDeviceTitle
    fun getName(): String = when (this) {
        is MeetingTitle -> callTitle
        is NoTitle -> organizerName
    }
}
