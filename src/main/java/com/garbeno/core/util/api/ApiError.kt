package com.garbeno.core.util.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * API error body.
 *
 * @property status The response status code.
 * @property message The error message.
 * @property errorCode The API error code.
 * @property errorType The API error type.
 * @property exception The exception message if provided.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class ApiError(
    @Json(name = "error_code")
    @SerialName("error_code")
    val errorCode: Int? = null,
    @Json(name = "error_type")
    @SerialName("error_type")
    val errorType: String? = null,
    val exception: String? = null,
    val message: String? = null,
    val status: Int? = null
)
