/*
 * Three required strings, each decoded from and written to JSON under its own name.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Member(
    val display_name: String,
    val image_url: String,
    val key: String
)
