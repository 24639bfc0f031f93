/*
 * Holds SIP connection settings; headers, password, port and transport type may be null.
 */
package com.solvino.conference.meetings.join.network.model

data class NetworkSipConfig(
    val domain: String,
    val headers: Map<String, String>?,
    val password: String?,
    val port: Int?,
    val realms: List<NetworkRealms>,
    val sipTransportType: String?,
    val username: String,
    val did: String
)
