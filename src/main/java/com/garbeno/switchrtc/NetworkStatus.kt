package com.garbeno.switchrtc

import java.util.EnumSet

/**
 * Indicates status of available networks and protocol families.
 * This type may flag presence of the WiFi, VPN and stream providing networks as well as certain protocol families.
 *
 * @param availableProtocols indicates which protocols can be used.
 * @param availableNetworks indicates which networks can be used.
 * @param size indicates the number of available transports.
 */
data class NetworkStatus(
    val availableProtocols: Set<NetworkProtocol> = EnumSet.noneOf(NetworkProtocol::class.java),
    val availableNetworks: Set<NetworkType> = EnumSet.noneOf(NetworkType::class.java),
    val size: Int = 0,
) {

    /**
     * Both sets must be non-empty; networks with no usable protocol family count as unavailable.
     */
    val isAvailable: Boolean
        get() = availableNetworks.isNotEmpty() && availableProtocols.isNotEmpty()

    override fun toString(): String {
        // An empty set joins to an empty string, which gives "[]" for that field.
        val protocolsText = availableProtocols.joinToString("|").run {
            if (isEmpty()) "" else this
        }

        val networksText = availableNetworks.joinToString("|").run {
            if (isEmpty()) "" else this
        }

        // Example: IPv4 and IPv6 over one WiFi network give "[IPv4|IPv6][wifi][1]".
        return "[$protocolsText][$networksText][$size]"
    }
}
