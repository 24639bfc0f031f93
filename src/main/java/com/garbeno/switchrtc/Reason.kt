/*
 * Enumerates failure reasons numbered 1 to 14 and wraps them as exceptions inside failed Kotlin
 * Results.
 */
package com.garbeno.switchrtc

/**
 * The reason of failure (when unsuccessful).
 */
enum class Reason(internal val value: Int) {
    INITIALIZING(1),
    FAILED(2),
    INTERNAL_ERROR(3),
    NOT_INITIALIZED(4),
    INVALID_ARG(5),
    INVALID_STATE(6),
    INVALID_CFG(7),
    UNSUPPORTED_OPERATION(8),
    LOCAL_CLEARING(9),
    REMOTE_CLEARING(10),
    NO_NETWORKS(11),
    UNAUTHORIZED(12),
    TIMEOUT(13),
    SERVICE_UNAVAILABLE(14);

    /**
     * With a message the text reads "message (REASON)"; without one it is just the reason name.
     */
    class Exception(
        val error: Reason,
        message: String? = null
    ) : java.lang.Exception("${message?.let { "$message ($error)" } ?: error.name}")

    fun <T> toResult(errorMessage: String? = null) = Result.failure<T>(Exception(this, errorMessage))

    companion object {
        @JvmStatic
        internal fun fromInt(value: Int): Reason {
            // Codes map by position, so 5 gives index 4, INVALID_ARG; zero, negatives and codes
            // above 14 become INTERNAL_ERROR.
            return values().getOrElse(value - 1) { INTERNAL_ERROR }
        }
    }
}
