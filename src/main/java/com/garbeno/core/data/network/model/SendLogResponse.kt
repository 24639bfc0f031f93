/*
 * Holds an optional id and is marked for Moshi adapter generation.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendLogResponse(val id: String?)
