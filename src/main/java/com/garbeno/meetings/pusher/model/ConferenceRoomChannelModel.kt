/*
 * Describes a meeting-room channel named by the room prefix, the organizer ID, a semicolon and the
 * meeting ID; a null meeting ID leaves the name ending at the semicolon.
 */
package com.garbeno.meetings.pusher.model

import com.solvino.conference.meetings.pusher.model.ChannelType
import com.solvino.conference.meetings.pusher.model.MeetingsChannelInfo

/**
 * Example: organizer "o1", meeting "m2" and no namespace give "private-room-ch-o1;m2".
 */
data class ConferenceRoomChannelModel constructor(
    val organizerId: String,
    val meetingId: String?,
    val ablyNamespace: String? = null
) : MeetingsChannelInfo(
    name =
        "${getRoomChannel(ablyNamespace)}${organizerId};${meetingId.orEmpty()}",
    type = ChannelType.MeetingRoom
) {
    override fun toString(): String {
        return "Channel name = $name Channel type = $type"
    }
}
