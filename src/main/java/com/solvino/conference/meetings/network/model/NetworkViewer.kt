/*
 * Viewer record decoded by kotlinx.serialization from snake_case JSON keys, with optional nested
 * ably_channels data.
 */
package com.solvino.conference.meetings.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when id, display_name or state is missing from the JSON; any other absent key
 * falls back to its declared null or false default.
 */
@Serializable
data class NetworkViewer(
    @SerialName("ably_channels")
    val ablyChannels: NetworkAblyChannels? = null,
    @SerialName("id")
    val id: String,
    @SerialName("display_name")
    val displayName: String,
    @SerialName("image_url")
    val imageUrl: String? = null,
    @SerialName("initial_moderated_role")
    val initialModeratedRole: String? = null,
    @SerialName("is_streamer")
    val isStreamer: Boolean? = false,
    @SerialName("organization")
    val organization: String? = null,
    @SerialName("state")
    val state: String,
    @SerialName("token")
    val token: String? = null,
    @SerialName("is_switched")
    val isSwitched: Boolean? = false,
)
