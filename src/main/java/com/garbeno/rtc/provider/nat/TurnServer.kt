/*
 * Mutable TURN entry whose credentials start as preset non-empty text; equality and hashing use
 * only the server address.
 */
package com.garbeno.rtc.provider.nat

class TurnServer : IceServer {
    override var server: String = ""
    override var username: String = "<turn-username>"
    override var password: String = "<turn-password>"

    /**
     * Entries with the same address but different credentials compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is TurnServer && server == other.server
    }

    override fun hashCode(): Int {
        return server.hashCode()
    }
}
