/*
 * Carries five nullable fields read from JSON; only the last three have defaults, all null.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DescriptionDetails(
    val description_direction: String?,
    val description_type: String?,
    val description_duration: Int? = null,
    val status: String? = null,
    val missed: Boolean? = null,
)
