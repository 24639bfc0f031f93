package com.garbeno.switchrtc

/**
 * Represents a Stun server
 *
 * @property[server]    STUN URI. For instance: "stun:stun.example:3478"
 * @property[username]  Username for authentication. Used with TURN.
 * @property[password]  Password for authentication. Used with TURN.
 */
class StunServer(override var server: String) : IceServer {
    /**
     * Empty by default; this type is built from a STUN URI, and credentials are only needed for
     * TURN.
     */
    override var username: String = ""
    override var password: String = ""

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * The [server] property is used to compare as there must only be unique
     * servers.
     *
     * @param[other] The reference object with which to compare.
     * @return `true` if this object is the same as the obj argument, `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Only server is compared, so two entries with different credentials but the same URI
        // count as equal.
        return (other is StunServer) && server == other.server
    }

    /**
     * Returns a hash code value for the object. With [equals] we need to also
     * override `hashCode()` properly.
     *
     * @return  A hash code value for this object.
     */
    override fun hashCode(): Int {
        // Must hash server alone to stay consistent with equals; server is var, so changing it
        // inside a hashed set breaks lookup.
        return server.hashCode()
    }
}
