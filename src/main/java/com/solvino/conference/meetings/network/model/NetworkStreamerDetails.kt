/*
 * Groups a streamer with an optional recording and a mutable cookie.
 */
package com.solvino.conference.meetings.network.model

data class NetworkStreamerDetails(
    val streamer: NetworkStreamer,
    val streamingRecording: NetworkStreamingRecording?,
    var cookie: String?
)
