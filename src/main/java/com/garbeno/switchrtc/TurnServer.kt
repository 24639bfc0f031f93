/*
 * Stores a TURN entry whose equality and hash use only the server string, so credentials never
 * affect comparison.
 */
package com.garbeno.switchrtc

class TurnServer(override var server: String = "", override var username: String = "YOUR_TURN_USERNAME", override var password: String = "YOUR_TURN_PASSWORD") : IceServer {

    override fun equals(other: Any?): Boolean {
        return other is TurnServer && server.equals(other.server)
    }

    override fun hashCode(): Int {
        return server.hashCode()
    }
}
