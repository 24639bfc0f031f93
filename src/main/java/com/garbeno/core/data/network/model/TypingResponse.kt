/*
 * A Moshi model whose four snake_case JSON names map to camelCase properties through @Json. None
 * is nullable, so each one must be present.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypingResponse(
    @Json(name = "feed_key")
    val feedKey: String,
    @Json(name = "is_typing")
    val isTyping: Boolean,
    @Json(name = "contact_key")
    val contactKey: String,
    @Json(name = "target_key")
    val targetKey: String
)
