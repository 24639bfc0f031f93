/*
 * Describes a viewer channel whose name is the viewer prefix, which comes from the namespace or
 * else the private pattern, followed by the viewer ID.
 */
package com.garbeno.meetings.pusher.model

import com.solvino.conference.meetings.pusher.model.ChannelType
import com.solvino.conference.meetings.pusher.model.MeetingsChannelInfo

/**
 * Example: viewer "v1" gives "private-viewer-v1" with no namespace, and "ns:viewer-v1" with "ns".
 */
data class ViewerChannelModel(
    val viewerId: String,
    val ablyNamespace: String? = null
) : MeetingsChannelInfo(
    name = "${getViewerChannel(ablyNamespace)}$viewerId",
    type = ChannelType.Viewer
) {
    override fun toString(): String {
        return "Channel name = $name Channel type = $type"
    }
}
