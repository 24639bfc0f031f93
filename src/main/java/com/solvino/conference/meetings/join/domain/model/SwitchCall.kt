/*
 * Describes a call being moved to this device, with its organizer, routing path and call-leg key
 * plus optional meeting metadata. Computed properties derive the organizer avatar and the title
 * shown for the switch.
 */
package com.solvino.conference.meetings.join.domain.model

import com.solvino.conference.meetings.join.data.model.Organizer

data class SwitchCall(
    val organizer: Organizer,
    val path: String,
    val callLegKey: String,
    val meetingId: String? = null,
    val meetingStartTime: Long? = null,
    val isHugeMeeting: Boolean = false,
    val callSource: SwitchCallClientSource,
    val callId: String? = null,
    private val callTitle: String? = null
) {
    val organizerProfilePicture: AvatarDetails
        get() = AvatarDetails(
            imageUrl = organizer.imageUrl,
            id = organizer.id
        )
    val switchTitle: SwitchDeviceTitle
        get() {
            // Copied to a local so the null check smart-casts it; a null or empty title falls back
            // to the organizer, so "" yields NoTitle(organizer.displayName).
            val title = callTitle
            return if (!title.isNullOrEmpty()) {
                SwitchDeviceTitle.MeetingTitle(callTitle = title)
            } else {
                SwitchDeviceTitle.NoTitle(organizerName = organizer.displayName)
            }
        }
}
