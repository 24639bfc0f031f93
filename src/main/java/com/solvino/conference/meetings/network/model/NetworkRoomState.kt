/*
 * Holds a streamer count plus moderation-request and waiting lists, each nullable.
 */
package com.solvino.conference.meetings.network.model

data class NetworkRoomState(
    val totalStreamers: Int?,
    val streamerModerationRequests: List<NetworkStreamer>?,
    val waitingParticipants: List<NetworkPstnUser>?
)
