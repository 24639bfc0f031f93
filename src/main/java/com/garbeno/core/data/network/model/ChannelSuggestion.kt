/*
 * Holds a channel suggestion's display name and privacy string, both required.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelSuggestion(
    val display_name: String,
    val privacy: String
)
