/*
 * Describes a user's own room channel; one flag picks both the name suffix and the channel type,
 * and the name always uses the fixed private prefix, never a namespace.
 */
package com.garbeno.meetings.pusher.model

import com.solvino.conference.meetings.pusher.model.ChannelType
import com.solvino.conference.meetings.pusher.model.MeetingsChannelInfo

/**
 * Example: user "u1" gives "private-room-ch-u1-um;" when the flag is set, else
 * "private-room-ch-u1;".
 */
data class OwnRoomChannelModel constructor(
    val userId: String,
    val isUniqueMeeting: Boolean
) : MeetingsChannelInfo(
    name = if (isUniqueMeeting) "private-room-ch-$userId-um;" else "private-room-ch-$userId;",
    type = if (isUniqueMeeting) ChannelType.UniqueMeeting else ChannelType.OwnRoom
) {
    override fun toString(): String {
        return "Channel name = $name Channel type = $type"
    }
}
