/*
 * Receives connection quality as GOOD (0) or BAD (1), onto which CallObserver maps its boolean
 * flag.
 */
package com.garbeno.rtc

interface StatsObserver {
    fun onConnectionQualityChange(
        @Companion.ConnectionQuality
        connectionQuality: Int
    )

    companion object {
        const val GOOD = 0
        const val BAD = 1

        @Retention(AnnotationRetention.RUNTIME)
        annotation class ConnectionQuality
    }
}
