package com.garbeno.switchrtc

/**
 * Provides media configuration parameters for [Engine].
 */
data class MediaConfig(
        /**
         * ICE servers to steer the network traversal.
         */
        val iceServers: Iterable<IceServer> = ArrayList(),

        /**
         * Set to enable all IPv6 media.
         */
        val isIPv6Enabled: Boolean = false,

        /**
         * Set to enable TURN support for ICE. @see iceServers.
         */
        val isTurnEnabled: Boolean = false,

        /**
         * Enable video so that it is accepted on outgoing calls and answer incoming calls with
         * video.
         */
        val isVideoEnabled: Boolean = false)
