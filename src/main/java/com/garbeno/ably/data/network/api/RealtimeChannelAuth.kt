/*
 * Holds the channel-auth response as a list of capability strings and a token kept as undecoded
 * JSON.
 */
package com.garbeno.ably.data.network.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class RealtimeChannelAuth(
    val capabilities: List<String>,
    val token: JsonElement
)
