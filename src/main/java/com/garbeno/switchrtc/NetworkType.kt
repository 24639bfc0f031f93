/*
 * Maps integer network-type codes to enum entries that print in lowercase, so WiFi prints as wifi.
 */
package com.garbeno.switchrtc

import java.util.Locale

enum class NetworkType(val value: Int) {
    Unknown(0), WiFi(1), Cellular(2), VPN(4), Ethernet(8), Loopback(16), Any(32);

    override fun toString(): String {
        return super.toString().lowercase(Locale.getDefault())
    }

    companion object {
        /**
         * Only exact matches count, so a combined value like 3 yields Any rather than Unknown.
         */
        @JvmStatic
        fun fromInt(value: Int): NetworkType =
            values().firstOrNull { type -> type.value == value } ?: Any
    }
}
