/*
 * Connection modes, plus a helper telling which of them carry audio.
 */
package com.solvino.conference.meetings.domain.model

enum class ConnectionType {
    CONNECTED_AS_AUDIO_ONLY,
    CONNECTED_AS_VIDEO,
    CONNECTED_AS_VIEW_ONLY,
    CONNECTED_BY_PSTN,
    CONNECTED_TO_TV,
    CONNECTED_AS_STREAMER
}

/**
 * PSTN, view-only and TV return false.
 */
fun ConnectionType.supportsAudio(): Boolean =
    this == ConnectionType.CONNECTED_AS_AUDIO_ONLY ||  this == ConnectionType.CONNECTED_AS_VIDEO || this == ConnectionType.CONNECTED_AS_STREAMER
