package com.solvino.conference.meetings.data.model

/**
 *  This dataclass provides data model for streamer dropdown change
 */
data class StreamerPusherModel(val streamer: Listener.Streamer, val totalCount: Int)
