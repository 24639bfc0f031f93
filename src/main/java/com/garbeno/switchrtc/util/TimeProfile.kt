/*
 * Records a monotonic start point in nanoseconds and reports the elapsed milliseconds since it, or
 * the wall-clock moment it matches; an unstarted profile returns -1 from both.
 */
package com.garbeno.switchrtc.util

import android.os.SystemClock

class TimeProfile(val started: Boolean = true) {
    private var time: Long = 0

    /**
     * The primary init runs first and stamps the current time, so this body then replaces it with
     * the given ticks.
     */
    constructor(nanoTicks: Long) : this(started = true) {
        time = nanoTicks
    }

    init {
        if (started) {
            time = SystemClock.elapsedRealtimeNanos()
        }
    }

    fun getNanoTicks(): Long = time

    fun getTimeMillis(): Long {
        if (!started) {
            return -1
        }
        val now = SystemClock.elapsedRealtimeNanos()
        val diff = (now - time) / 1_000_000L
        return System.currentTimeMillis() - diff
    }

    fun getTotalElapsedTime(): Float {
        if (!started) {
            return -1f
        }
        val now = SystemClock.elapsedRealtimeNanos()
        return (now - getNanoTicks()) / 1_000_000f
    }
}
