/*
 * Carries a failed call's message and its HTTP status code, which stays null when no response
 * arrived.
 */
package com.solvino.network

data class ApiError(
    val code: Int? = null,
    val message: String
)
