package com.garbeno.switchrtc

/**
 * Provides all SIP related configuration used in [Engine].
 */
data class SipConfig(

        /**
         * The SIP transport protocol.
         */
        val transportType: TransportType = TransportType.TLS,

        /**
         * The URL of the outbound proxy.
         */
        val outboundProxy: String = "",

        /**
         * Outbound proxy port.
         */
        val outboundProxyPort: Int = 0,

        /**
         * SIP username (e.g. 5551234)
         */
        val username: String = "",

        /**
         * SIP password, if applicable.
         */
        val password: String = "",

        /**
         * When SIP response for INVITE is 401 Unauthorized then [realm] is matched against the
         * value of "realm" in the SIP authentication header. When it matches, the username/password
         * combination is tried. When it does not match, by default the username/password
         * combination is still tried.
         */
        val realm: String = "",

        /**
         * Port at which [Engine] will listen on its SIP stack.
         * Use 0 for any port.
         */
        val port: Int = 0,

        /**
         * Registration interval in seconds. When 0 is specified, default value is used.
         */
        val interval: Int = 0,

        /**
         * Will enable SIP-over-IPv6. It may be enabled even if there are no IPv6 local interfaces
         * as SIP may use the Dual-Stack feature of the underlying OS.
         */
        val isIPv6Enabled: Boolean = false,

        /**
         * This is a hint to indicate if client is registered with a given SIP provider or not. It
         * will limit unnecessary processing for intermediate transports. For instance if client is
         * not registered and it receives an incoming Call, the Call will not be offered unless the
         * SIP stack receives a re-REGISTER request from a given SIP provider. However if this is
         * set to true when locally caching the displayed status on the UI, then The intermediate
         * transport will be quicker to be re-setup when coming from a suspended state.
         */
        val isRegistered: Boolean = false) {

    /**
     * Fixed at construction from transportType, so copy() with a new transport recomputes it. It
     * is not a constructor parameter, so equals and hashCode ignore it.
     */
    val transportInt: Int = transportType.value
}
