package com.solvino.conference.meetings.pusher.model

/**
 * Ending the call with the given id.
 */
data class EndCallUpdateType(val callId: String?): PusherUpdateType
