package com.garbeno.switchrtc.util

/**
 * Text of a throwable for a log line.
 */
object ThrowableText {
    @JvmStatic
    fun describe(th: Throwable): String = th.stackTraceToString()
}
