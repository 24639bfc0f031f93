package com.garbeno.switchrtc

/**
 * Manages the observation of network changes.
 */
interface NetworkObserver {
    /**
     * Notification of network changes.
     *
     * @param[availableNetworks]  Available networks.
     * @param[useIPv6]            Whether IPv6 is available.
     */
    fun onNetworkChanged(availableNetworks: Int, useIPv6: Boolean)

    /**
     * @return The current network info indicating which networks are available and whether IPv6 is
     * also present.
     */
    fun getNetworkStatus(): Pair<Int, Boolean>
}
