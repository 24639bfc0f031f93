/*
 * Maps a failed request's throwable to an ErrorType by searching its HTTP error body for known
 * error strings, falling back to UNKNOWN for other throwables or bodies.
 */
package com.solvino.util

import retrofit2.HttpException

class TranslatedError {
    companion object {
        private const val EMAIL_ALREADY_EXISTS = "EmailAlreadyExists"

        private const val USER_NAME_UNAVAILABLE = "UsernameUnavailable"

        fun fromErrorMessage(throwable: Throwable): ErrorType {
            return try {
                val body = (throwable as? HttpException)?.response()?.errorBody()?.string()
                when {
                    // Checked in order, so a body containing both strings yields
                    // EMAIL_ALREADY_EXISTS.
                    body?.contains(EMAIL_ALREADY_EXISTS) == true -> ErrorType.EMAIL_ALREADY_EXISTS
                    body?.contains(USER_NAME_UNAVAILABLE) == true -> ErrorType.USER_NAME_UNAVAILABLE
                    else -> ErrorType.UNKNOWN
                }
            } catch (ex: Exception) {
                ErrorType.UNKNOWN
            }
        }
    }
}
