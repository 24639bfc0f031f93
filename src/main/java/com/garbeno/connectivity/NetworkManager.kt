package com.garbeno.connectivity

import java.net.Inet6Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Watches the device's network interfaces and tells listeners when the set of usable networks
 * changes. A status is the mask of network kinds that are up (bits as in
 * com.garbeno.switchrtc.NetworkType) and whether a global IPv6 address is available.
 */
object NetworkManager {

    interface OnNetworkChangeListener {
        fun onNetworkChanged(nicMask: Int, isV6Available: Boolean)
    }

    private const val WIFI = 1
    private const val CELLULAR = 2
    private const val VPN = 4
    private const val ETHERNET = 8
    private const val POLL_SECONDS = 5L

    private val listeners = CopyOnWriteArraySet<OnNetworkChangeListener>()
    private val executor = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "NetworkManager").apply { isDaemon = true }
    }
    private var poll: ScheduledFuture<*>? = null
    private var lastStatus: Pair<Int, Boolean>? = null

    val networkStatus: Pair<Int, Boolean>
        get() {
            var mask = 0
            var v6 = false
            try {
                NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                    .filter { it.isUp && !it.isLoopback }
                    .forEach { nic ->
                        val name = nic.name
                        mask = mask or when {
                            name.startsWith("wlan") -> WIFI
                            name.startsWith("rmnet") || name.startsWith("ccmni") -> CELLULAR
                            name.startsWith("tun") || name.startsWith("ppp") || nic.isVirtual -> VPN
                            else -> ETHERNET
                        }
                        v6 = v6 || nic.inetAddresses.toList().any {
                            it is Inet6Address && !it.isLinkLocalAddress && !it.isLoopbackAddress
                        }
                    }
            } catch (e: SocketException) {
                // no readable interfaces: no network
            }
            return Pair(mask, v6)
        }

    @Synchronized
    fun registerNetworkChangeListener(listener: OnNetworkChangeListener) {
        listeners.add(listener)
        if (poll == null) {
            lastStatus = networkStatus
            poll = executor.scheduleWithFixedDelay(::checkForChange, POLL_SECONDS, POLL_SECONDS, TimeUnit.SECONDS)
        }
    }

    @Synchronized
    fun unregisterNetworkChangeListener(listener: OnNetworkChangeListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            poll?.cancel(false)
            poll = null
        }
    }

    private fun checkForChange() {
        val status = networkStatus
        if (status != lastStatus) {
            lastStatus = status
            listeners.forEach { it.onNetworkChanged(status.first, status.second) }
        }
    }
}
