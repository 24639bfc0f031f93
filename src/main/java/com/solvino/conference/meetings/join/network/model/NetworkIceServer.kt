/*
 * Describes one ICE server where only server is required and the credentials default to null.
 */
package com.solvino.conference.meetings.join.network.model

data class NetworkIceServer(
    val username: String? = null,
    val password: String? = null,
    val server: String,
)
