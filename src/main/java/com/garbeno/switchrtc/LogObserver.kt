/*
 * Callback interface that receives a log message together with its level.
 */
package com.garbeno.switchrtc

interface LogObserver {
    fun logLine(level: LogLevel, message: String)
}
