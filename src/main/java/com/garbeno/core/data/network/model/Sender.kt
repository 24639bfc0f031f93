/*
 * Identifies a sender by display name, string id and numeric user id.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sender(
    val display_name: String?,
    val id: String?,
    val user_id: Long?
)
