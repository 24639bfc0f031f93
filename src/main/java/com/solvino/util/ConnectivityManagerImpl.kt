/*
 * isConnected does the actual check. hasInternet runs that check on its own daemon thread from
 * onActive to onInactive and posts each result to the main thread.
 */
package com.solvino.util

import androidx.lifecycle.LiveData
import java.net.NetworkInterface
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Reads the device's network interfaces: connected while one that is not the loopback is up.
 * While [hasInternet] is observed it checks again every few seconds.
 */
class ConnectivityManagerImpl : ConnectivityManager {

    override val isConnected: Boolean
        get() = try {
            // No interfaces at all, or a lookup that throws, both count as disconnected.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty().any { it.isUp && !it.isLoopback }
        } catch (e: Exception) {
            false
        }

    override val hasInternet: LiveData<Boolean> = object : LiveData<Boolean>() {
        private val scheduler = Executors.newSingleThreadScheduledExecutor { Thread(it, "connectivity").apply { isDaemon = true } }
        private var check: ScheduledFuture<*>? = null

        override fun onActive() {
            // A zero initial delay checks as soon as an observer arrives; each later check starts
            // five seconds after the previous one ends.
            check = scheduler.scheduleWithFixedDelay({
                val connected = isConnected
                // The first check always posts, since the initial value is null.
                if (value != connected) postValue(connected)
            }, 0, CHECK_INTERVAL_SECONDS, TimeUnit.SECONDS)
        }

        override fun onInactive() {
            check?.cancel(false)
        }
    }

    companion object {
        private const val CHECK_INTERVAL_SECONDS = 5L
    }
}
