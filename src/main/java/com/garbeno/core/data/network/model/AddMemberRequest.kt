/*
 * Required channel_key, short_key and user_keys body, converted by AddMemberRequestJsonAdapter.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddMemberRequest(
    val channel_key: String,
    val short_key: String,
    val user_keys: List<String>
)
