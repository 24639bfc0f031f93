/*
 * Describes a per-user channel; the namespace is required here, and the reported channel type is
 * Viewer.
 */
package com.garbeno.meetings.pusher.model

import com.solvino.conference.meetings.pusher.model.ChannelType
import com.solvino.conference.meetings.pusher.model.MeetingsChannelInfo

/**
 * Example: namespace "ns" and user "u1" give the name "ns:user-ch-u1".
 */
data class UserChannelModel(
        val userId: String,
        val ablyNamespace: String
) : MeetingsChannelInfo(
        name = "${ablyNamespace}:user-ch-$userId",
        type = ChannelType.Viewer
) {
    override fun toString(): String {
        return "Channel name = $name Channel type = $type"
    }
}
