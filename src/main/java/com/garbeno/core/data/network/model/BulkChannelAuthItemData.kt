/*
 * Wraps a single required auth string; Moshi codegen builds its adapter.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkChannelAuthItemData(
        val auth: String
)
