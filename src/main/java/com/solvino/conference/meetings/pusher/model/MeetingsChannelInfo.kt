package com.solvino.conference.meetings.pusher.model

import com.solvino.conference.pusher.model.ChannelInfo

/**
 * Describes a Pusher channel and its [ChannelType].
 *
 * @param name the name of the channel.
 * @param type the [ChannelType] of the channel.
 */
open class MeetingsChannelInfo(
    val name: String,
    val type: ChannelType
) : ChannelInfo {
    /**
     * Exposes the channel name through the ChannelInfo contract, so the property always returns
     * the same value as name.
     */
    override val channelName: String
        get() = name
}
