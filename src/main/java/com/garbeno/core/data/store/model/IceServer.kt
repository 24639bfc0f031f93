/*
 * Stored ICE server entry with optional credentials, convertible to a STUN or TURN server.
 */
package com.garbeno.core.data.store.model

import com.garbeno.switchrtc.StunServer
import com.garbeno.switchrtc.TurnServer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IceServer(val username: String? = null, val password: String? = null, val server: String)
{

    /**
     * Credentials are set only when present, leaving the StunServer defaults otherwise.
     */
    fun asStunServer(): StunServer = StunServer(server).apply {
        this@IceServer.username?.let { this.username = it }
        this@IceServer.password?.let { this.password = it }
    }

    /**
     * Picks the TurnServer constructor by which credentials exist; when only a password is set, it
     * is passed by name without a username.
     */
    fun asTurnServer(): TurnServer = if (username != null && password != null) {
        TurnServer(server, username, password)
    } else if (username != null && password == null) {
        TurnServer(server, username)
    } else if (username == null && password != null) {
        TurnServer(server, password = password)
    } else {
        TurnServer(server)
    }
}
