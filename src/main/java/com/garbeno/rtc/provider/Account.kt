/*
 * Groups one account's credentials, ports, proxy and ICE server lists; unset strings default to
 * empty, and the proxy port defaults to zero.
 */
package com.garbeno.rtc.provider

import com.garbeno.rtc.provider.nat.StunServer
import com.garbeno.rtc.provider.nat.TurnServer

data class Account(
    val username: String = "",
    val password: String = "",
    val realm: String = "",
    val port: Int = 7060,
    val proxyServer: String = "",
    val proxyPort : Int = 0,
    val stunServers: ArrayList<StunServer> = ArrayList(),
    val turnServers: ArrayList<TurnServer> = ArrayList()
)
