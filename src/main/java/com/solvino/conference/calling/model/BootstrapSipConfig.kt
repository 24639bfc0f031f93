/*
 * Holds SIP connection settings and STUN/TURN server lists; port range and empty lists go
 * unchecked.
 */
package com.solvino.conference.calling.model

data class BootstrapSipConfig(
        val realm: String,
        val port: Int,
        val proxyServer: String,
        val stunServers: List<String>,
        val turnServers: List<String>,
        val transportType: String,
        val forceTurn: Boolean
)
