/*
 * Five nullable values for which Moshi generates a JSON adapter; an absent or null key yields
 * null.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaxDetails(
    val error: String?,
    val num_pages: Long?,
    val result_code: Long?,
    val status: String?,
    val transferred_pages: Long?,
)
