/*
 * Contract for anything that can name its push channel.
 */
package com.solvino.conference.pusher.model

interface ChannelInfo {
    val channelName: String
}
