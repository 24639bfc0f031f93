/*
 * Pairs a token with its capability strings for kotlinx serialization.
 */
package com.solvino.conference.meetings.network.model

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails without both keys.
 */
@Serializable
data class NetworkAblyChannels(
    val capabilities: List<String>,
    val token: String,
)
