/*
 * Holds the login credentials, proxy and STUN/TURN server lists for one account; every field has a
 * default, so Account() builds an empty account.
 */
package com.garbeno.meetings.calling.rtc.model

import com.garbeno.switchrtc.StunServer
import com.garbeno.switchrtc.TurnServer

data class Account(
    val username: String = "",
    val password: String = "",
    val realm: String = "",
    val port: Int = 7060,
    val proxyServer: String = "",
    val proxyPort: Int = 0,
    val stunServers: ArrayList<StunServer> = arrayListOf(),
    val turnServers: ArrayList<TurnServer> = arrayListOf()
)
