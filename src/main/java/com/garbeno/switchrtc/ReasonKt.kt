/*
 * Turns integer status codes into Results, with zero as success, and pulls a Reason back out of
 * failures.
 */
@file:JvmName("ReasonKt")

package com.garbeno.switchrtc

fun <T> Result.Companion.fromInt(
    value: Int,
    successValue: T,
    errorMessage: String? = null,
): Result<T> {
    return if (value == 0) {
        success(successValue)
    } else {
        Reason.fromInt(value).toResult<T>(errorMessage)
    }
}

fun Result.Companion.fromInt(
    value: Int,
    errorMessage: String? = null,
) = fromInt(value, Unit, errorMessage)

/**
 * Returns null on success, and FAILED for failures not carrying a Reason.Exception.
 */
fun <T> Result<T>.reasonOrNull() = exceptionOrNull()?.let {
    (it as? Reason.Exception)?.error ?: Reason.FAILED
}
