/*
 * Holds WebRTC connection settings read through Gson from the "password", "turn_servers",
 * "stun_servers" and "sip" fields, and turns them into RTC provider Account and Transport objects.
 * Each public property wraps a nullable backing field and yields an empty value when that field is
 * null, so callers never see null. The companion keeps one shared settings object.
 */
package com.solvino.rtc.webrtc

import com.garbeno.rtc.provider.Account
import com.garbeno.rtc.provider.Transport
import com.garbeno.rtc.provider.nat.StunServer
import com.garbeno.rtc.provider.nat.TurnServer
import com.google.gson.annotations.SerializedName
import com.solvino.model.User
import com.solvino.rtc.Sip

class WebrtcSettings {

    constructor()

    /**
     * When unset, each read returns a fresh User that is not stored back.
     */
    var organizer: User? = null
        get() = field ?: User()

    var password: String
        get() = _password ?: ""
        set(value) {
            _password = value
        }

    var turnServers: List<TurnServer>
        get() = _turnServers ?: emptyList()
        set(value) {
            _turnServers = value
        }

    var stunServers: List<StunServer>
        get() = _stunServers ?: emptyList()
        set(value) {
            _stunServers = value
        }

    var sip: Sip
        get() = _sip ?: Sip()
        set(value) {
            _sip = value
        }

    /**
     * Constructs an RTC provider account out of current network data.
     * Only the first realm of the SIP settings is used.
     */
    fun getAccount(): Account {
        val username = sip.username
        val password = this.password
        val domain = sip.domain
        val port = sip.port
        val wsUri = sip.realms.getOrNull(0)?.wsUri?.replace("wss://", "") ?: ""
        // The WebSocket port is the same value as the SIP port.
        val wsPort = sip.port
        // The server lists are copied into new ArrayLists for the Account.
        val turnServers = ArrayList(turnServers)
        val stunServers = ArrayList(stunServers)
        return Account(username, password, domain, port, wsUri, wsPort, stunServers, turnServers)
    }

    /**
     * Constructs an RTC provider transport out of the current SIP settings.
     */
    fun getTransport(): Transport {
        return Transport(sip.getTransportType(), 550, 3)
    }

    companion object {
        /**
         * Shared settings; null until assigned.
         */
        var instance: WebrtcSettings? = null
    }

    @SerializedName("password")
    private var _password: String? = ""

    @SerializedName("turn_servers")
    private var _turnServers: List<TurnServer>? = emptyList<TurnServer>()

    @SerializedName("stun_servers")
    private var _stunServers: List<StunServer>? = emptyList<StunServer>()

    @SerializedName("sip")
    private var _sip: Sip? = Sip()

}
