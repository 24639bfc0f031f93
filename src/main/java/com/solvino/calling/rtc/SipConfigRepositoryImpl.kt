/*
 * Turns the bootstrap SIP config, fetched from the API each time the user id flow emits, into
 * switchrtc SystemConfig values. Each config gets ICE servers, realm, proxy, transport, STUN or
 * TURN mode and remote-config overrides for hardware audio processing, and consecutive results
 * that compare equal are dropped. The log level is read separately from the user's verbose logging
 * setting.
 */
package com.solvino.calling.rtc

import kotlinx.coroutines.flow.distinctUntilChanged
import user.UserHelper
import com.garbeno.switchrtc.IceServer
import com.garbeno.switchrtc.LogLevel
import com.garbeno.switchrtc.StunServer
import com.garbeno.switchrtc.TransportType
import com.garbeno.switchrtc.TurnServer
import com.garbeno.switchrtc.config.SystemConfig
import com.google.gson.Gson
import com.solvino.conference.calling.model.BootstrapSipConfig
import com.solvino.conference.meetings.data.model.toDomainModel
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import remoteconfig.RcValueGetter
import com.garbeno.common.logging.Logger2
import network.SipApi
import sipconfig.SipConfigRepository

class SipConfigRepositoryImpl(
    private val api: SipApi,
    private val dmLog: Logger2,
    private val getRcValue: RcValueGetter,
    private val gson: Gson,
    private val userHelper: UserHelper,
) : SipConfigRepository {

    // Refetches the bootstrap config whenever the user changes; failed or empty results are skipped.
    private val sipConfig = userHelper.userIdFlow()
        .map { api.getBootstrapConfig().getOrNull()?.sipConfig?.toDomainModel() }
        .filterNotNull()

    /**
     * STUN entries are plain URLs, while TURN entries are JSON strings parsed by Gson; a malformed
     * TURN entry throws from fromJson inside the map step.
     */
    private fun getServers(config: BootstrapSipConfig): Set<IceServer> =
        (
                config.stunServers.map { StunServer(url = it) } +
                        config.turnServers.map { gson.fromJson(it, TurnServer::class.java) }
                ).toImmutableSet()

    private fun getSwitchRtcLogLevel() = when (userHelper.isVerboseLoggingEnabled()) {
        true -> LogLevel.Trace
        false -> LogLevel.Info
    }

    /**
     * Overrides can only switch the hardware echo canceler and noise suppressor off; when a flag
     * reads false the SystemConfig default stays.
     */
    private fun implementRemoteConfigValues(systemConfig: SystemConfig) {
        if (getRcValue.getBoolean(20)) {
            dmLog.info(TAG, "HW AEC is disabled")
            systemConfig.useHWAcousticEchoCanceler = false
        }
        if (getRcValue.getBoolean(21)) {
            dmLog.info(TAG, "HW NC is disabled")
            systemConfig.useHWNoiseSuppressor = false
        }
    }

    /**
     * Matching ignores case, so "TLS" gives TLS; any other value yields null, which is assigned
     * unchanged.
     */
    private fun transportType(transport: String) =
        when (transport.lowercase()) {
            "udp" -> TransportType.UDP
            "tcp" -> TransportType.TCP
            "tls" -> TransportType.TLS
            else -> null
        }

    /**
     * Cold flow, so the verbose setting is read again on every collection.
     */
    override fun getLogLevel() = flow { emit(getSwitchRtcLogLevel()) }

    /**
     * Each collection restarts the user id flow and refetches the config.
     */
    override val systemConfig: Flow<SystemConfig>
        get() = sipConfig.map { config ->
            SystemConfig().apply {
                implementRemoteConfigValues(this)
                iceServers = getServers(config)
                realm = config.realm
                proxy = config.proxyServer
                unifiedModeEnabled = true

                // Only one mode is set here; the other flag keeps its SystemConfig default.
                if (config.forceTurn) turnEnabled = true
                else {
                    dmLog.info(TAG, "Set stunEnabled to true")
                    stunEnabled = true
                }
                transportType = transportType(config.transportType)
                coldStartMS = 4000u
            }
        }.distinctUntilChanged()

    companion object {
        private const val TAG = "SipConfigRepositoryImpl"
    }
}
