package com.garbeno.common.logging

/**
 * Injected logger: each line carries a tag and a message, and debug and error lines may carry
 * the throwable that caused them.
 */
interface Logger2 {
    fun debug(tag: String, message: String, error: Throwable? = null)

    fun info(tag: String, message: String)

    fun warning(tag: String, message: String)

    fun error(tag: String, message: String, error: Throwable? = null)

    /** Short form of [debug]. */
    fun d(tag: String, message: String, error: Throwable? = null) = debug(tag, message, error)

    /** Short form of [error]. */
    fun e(tag: String, message: String, error: Throwable? = null) = error(tag, message, error)

    /** A plain line at debug level. */
    fun log(tag: String, message: String) = debug(tag, message)
}
