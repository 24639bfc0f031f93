/*
 * STUN entry whose credentials are always empty; equality and hashing use only the server address.
 */
package com.garbeno.rtc.provider.nat

class StunServer(override val server: String = "") : IceServer {

    override val username: String = ""
    override val password: String = ""

    /**
     * Same-address entries match, so hash sets keep one of them.
     */
    override fun equals(other: Any?): Boolean {
        return other is StunServer && server == other.server
    }

    override fun hashCode(): Int {
        return server.hashCode()
    }
}
