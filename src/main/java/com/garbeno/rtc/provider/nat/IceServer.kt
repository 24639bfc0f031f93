/*
 * Server address and credentials shared by the STUN and TURN types.
 */
package com.garbeno.rtc.provider.nat

interface IceServer {
    val server: String
    val username: String
    val password: String
}
