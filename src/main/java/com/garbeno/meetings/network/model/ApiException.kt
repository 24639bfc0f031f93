/*
 * Throwable form of an ApiError, keeping its optional code and message.
 */
package com.garbeno.meetings.network.model

class ApiException(
    val code: Int? = null,
    override val message: String
) : Exception(message)
