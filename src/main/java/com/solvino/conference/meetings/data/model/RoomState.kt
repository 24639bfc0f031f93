package com.solvino.conference.meetings.data.model

/**
 * This dataclass provides a RoomState of the conference room
 */
data class RoomState(val totalStreamers: Int?, val streamerModerationRequests: List<Listener.Streamer>, val waitingPstnUsers: List<WaitingPstnUser>)
