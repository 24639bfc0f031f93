/*
 * An auth call's outcome: a response with headers and a token, or an error with an optional code
 * and message.
 */
package com.garbeno.dpdmlogin.model

import okhttp3.Headers

interface AuthResult {
    data class AuthResponse(
        val headers: Headers?,
        val result: AuthToken?,
    ) : AuthResult

    data class AuthError(
        val code: Int? = null,
        val message: String? = null
    ) : AuthResult
}
