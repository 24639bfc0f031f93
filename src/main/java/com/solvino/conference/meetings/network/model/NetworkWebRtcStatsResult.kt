/*
 * Serializable result with a Long code, unlike the Int codes elsewhere, plus a success flag.
 */
package com.solvino.conference.meetings.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkWebRtcStatsResult(
    val code: Long,
    val success: Boolean
)
