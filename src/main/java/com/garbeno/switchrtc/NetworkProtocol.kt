/*
 * Maps integer protocol codes to enum entries; unmatched codes, such as 5, yield Unknown.
 */
package com.garbeno.switchrtc

enum class NetworkProtocol(val value: Int) {
    Unknown(0), IPv4(1), IPv6(2);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): NetworkProtocol =
            values().firstOrNull { it.value == value } ?: Unknown
    }
}
