/*
 * Holds the settings for a real-time communication session, including media, ICE, transport,
 * timeout, DNS and statistics options. Most settings are nullable, and null means the value was
 * never set. Callers assign the public properties directly. ICE and DNS servers are added through
 * the add methods, which write to private backing sets. toString, equals and hashCode read those
 * private sets along with every other property. toString prints only the non-null values, passing
 * one shared flag through the companion helper so that separators appear between entries but not
 * before the first.
 */
package com.garbeno.switchrtc.config

import com.garbeno.switchrtc.IceServer
import com.garbeno.switchrtc.ResolutionType
import com.garbeno.switchrtc.SatisfactionModel
import com.garbeno.switchrtc.TransportType
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every nullable property starts as null, meaning unset. unifiedModeEnabled and coldStartMS are
 * never null and start at false and 0.
 */
class SystemConfig {
    /**
     * Enables unified mode.
     */
    var unifiedModeEnabled: Boolean = false
    /**
     * enable IPv6 support
     */
    var ipv6Enabled: Boolean? = null
    /**
     * use hardware acoustic echo canceler
     */
    var useHWAcousticEchoCanceler: Boolean? = null
    /**
     * use hardware noise suppressor
     */
    var useHWNoiseSuppressor: Boolean? = null
    /**
     * enable RED
     */
    var redEnabled: Boolean? = null
    /**
     * use hardware video codecs
     */
    var useHWVideoCodecs: Boolean? = null
    /**
     * allow active speaker content
     */
    var allowActiveSpeakerContent: Boolean? = null
    /**
     * enable TURN usage for NAT traversal
     */
    var turnEnabled: Boolean? = null
    /**
     * enable STUN NAT traversal
     */
    var stunEnabled: Boolean? = null

    /**
     * addIceServer fills this set. iceServers starts as a reference to the same set, so servers
     * added later show through iceServers until that property is assigned another set. Equality,
     * hashing and toString read this set, so their results change as servers are added.
     */
    private val _iceServers: MutableSet<IceServer> = mutableSetOf<IceServer>()

    /**
     * configurable STUN and TURN servers
     */
    var iceServers: Set<IceServer> = _iceServers

    /**
     * ICE lite mode
     */
    var iceLiteEnabled: Boolean? = null
    /**
     * ICE trickle mode
     */
    var trickleIceEnabled: Boolean? = null
    /**
     * ICE abort timeout in milliseconds
     */
    var iceAbortTimeoutMS: UInt? = null
    /**
     * ICE early completion timeout in milliseconds
     */
    var iceEarlyCompletionTimeoutMS: UInt? = null
    /**
     * enable handover from ICE during setup
     */
    var handoverFromIceDuringSetupEnabled: Boolean? = null
    /**
     * Transport Congestion Control
     */
    var transportCCEnabled: Boolean? = null
    /**
     * transport protocol selection
     */
    var transportType: TransportType? = null
    /**
     * realm
     */
    var realm: String? = null
    /**
     * proxy to be used
     */
    var proxy: String? = null

    /**
     * connection timeout in milliseconds
     */
    var connectTimeoutMS: UInt? = null
    /**
     * disconnect timeout in milliseconds
     */
    var disconnectTimeoutMS: UInt? = null
    /**
     * registration expiration in seconds
     */
    var registrationExpirationS: UInt? = null
    /**
     * API key
     */
    var apiKey: String? = null
    /**
     * satisfaction model type
     */
    var satisfactionModel: SatisfactionModel? = null
    /**
     * statistics reporting period in milliseconds
     */
    var statisticsPeriodMS: UInt? = null
    /**
     * Frame resolution type
     */
    var resolutionType: ResolutionType? = null

    /**
     * DNS priming period in minutes
     */
    var dnsPrimingPeriodM: UInt? = null
    /**
     * Delay before retrying DNS priming in seconds
     */
    var dnsPrimingRetryDelayS: UInt? = null
    /**
     * cold start time in milliseconds
     */
    var coldStartMS: UInt = 0u

    /**
     * addDnsServer creates this set on first use, so it stays null until a server is added.
     * dnsServers is initialised while this is still null, and its getter falls back to this set on
     * each read. Example: after addDnsServer("a"), with dnsServers never assigned, dnsServers
     * returns {a}. Assigning a set to dnsServers returns that set instead, and assigning null
     * falls back again.
     */
    private var _dnsServers: MutableSet<String>? = null

    /**
     * DNS servers; falls back to the servers added through [addDnsServer] when not set.
     */
    var dnsServers: Set<String>? = _dnsServers
        get() = field ?: _dnsServers

    /**
     * Adds a DNS server to the configuration.
     *
     * @param server The DNS server that needs to be added.
     */
    fun addDnsServer(server: String) {
        // The set is only created when the first server arrives, so a config that never had a DNS
        // server added keeps null here, and toString leaves it out.
        if (_dnsServers == null) {
            _dnsServers = mutableSetOf<String>()
        }
        // The safe call is required because the compiler does not smart-cast a mutable property to
        // non-null. Adding a server that is already present leaves the set unchanged.
        _dnsServers?.add(server)
    }

    /**
     * Adds a STUN or TURN server.
     *
     * @param server The ICE server to add.
     */
    fun addIceServer(server: IceServer) {
        // Set semantics drop duplicates, judged by IceServer's own equals and hashCode.
        _iceServers.add(server)
    }

    override fun toString(): String {
        // The AtomicBoolean serves only as a mutable flag passed by reference to each helper call.
        // The first non-null field turns it on, and every later field gets a leading comma. A new
        // flag is created on each call, so separate toString calls never share it.
        val comma = AtomicBoolean(false)
        // Example: a fresh instance prints "SystemConfig(unified=false, iceServers=[],
        // coldStartMS=0)", because only those three values are non-null. Setting realm to "r"
        // inserts ", realm=r" before coldStartMS, since entries follow this fixed order.
        return "SystemConfig(" +
                    Companion.toString(comma, "unified", unifiedModeEnabled) +
                    Companion.toString(comma, "ipv6", ipv6Enabled) +
                    Companion.toString(comma, "hwAEC", useHWAcousticEchoCanceler) +
                    Companion.toString(comma, "hwNS", useHWNoiseSuppressor) +
                    Companion.toString(comma, "red", redEnabled) +
                    Companion.toString(comma, "hwCodecs", useHWVideoCodecs) +
                    Companion.toString(comma, "activeSpeakerContent", allowActiveSpeakerContent) +
                    Companion.toString(comma, "turn", turnEnabled) +
                    Companion.toString(comma, "stun", stunEnabled) +
                    Companion.toString(comma, "iceServers", _iceServers) +
                    Companion.toString(comma, "iceLite", iceLiteEnabled) +
                    Companion.toString(comma, "trickleIce", trickleIceEnabled) +
                    Companion.toString(comma, "iceAbortTimeoutMS", iceAbortTimeoutMS) +
                    Companion.toString(comma, "iceEarlyCompletionTimeoutMS", iceEarlyCompletionTimeoutMS) +
                    Companion.toString(comma, "handoverFromIceDuringSetup", handoverFromIceDuringSetupEnabled) +
                    Companion.toString(comma, "transportCC", transportCCEnabled) +
                    Companion.toString(comma, "transport", transportType) +
                    Companion.toString(comma, "realm", realm) +
                    Companion.toString(comma, "proxy", proxy) +
                    Companion.toString(comma, "connectTimeoutMS", connectTimeoutMS) +
                    Companion.toString(comma, "disconnectTimeoutMS", disconnectTimeoutMS) +
                    Companion.toString(comma, "registrationExpirationS", registrationExpirationS) +
                    Companion.toString(comma, "apiKey", apiKey) +
                    Companion.toString(comma, "satisfaction", satisfactionModel) +
                    Companion.toString(comma, "statsPeriodMS", statisticsPeriodMS) +
                    Companion.toString(comma, "resolution", resolutionType) +
                    Companion.toString(comma, "dnsPrimingPeriodM", dnsPrimingPeriodM) +
                    Companion.toString(comma, "dnsPrimingRetryDelayS", dnsPrimingRetryDelayS) +
                    Companion.toString(comma, "dnsServers", _dnsServers) +
                    Companion.toString(comma, "coldStartMS", coldStartMS) +
                    ')'
    }

    /**
     * Compares every field by value. Sets are compared by content, and nullable fields match when
     * both are null. A DNS set that was never created (null) differs from one holding servers.
     */
    override fun equals(other: Any?): Boolean {
        // SystemConfig is final, so passing this check means other has exactly this class. A null
        // other fails the check and returns false.
        if (other !is SystemConfig) return false
        // The && chain stops at the first mismatch. Its order differs from the declarations but
        // covers the same fields as hashCode, so equal configs hash alike.
        return unifiedModeEnabled == other.unifiedModeEnabled &&
                ipv6Enabled == other.ipv6Enabled &&
                useHWAcousticEchoCanceler == other.useHWAcousticEchoCanceler &&
                useHWNoiseSuppressor == other.useHWNoiseSuppressor &&
                redEnabled == other.redEnabled &&
                useHWVideoCodecs == other.useHWVideoCodecs &&
                allowActiveSpeakerContent == other.allowActiveSpeakerContent &&
                turnEnabled == other.turnEnabled &&
                stunEnabled == other.stunEnabled &&
                iceLiteEnabled == other.iceLiteEnabled &&
                trickleIceEnabled == other.trickleIceEnabled &&
                iceAbortTimeoutMS == other.iceAbortTimeoutMS &&
                iceEarlyCompletionTimeoutMS == other.iceEarlyCompletionTimeoutMS &&
                handoverFromIceDuringSetupEnabled == other.handoverFromIceDuringSetupEnabled &&
                transportCCEnabled == other.transportCCEnabled &&
                transportType == other.transportType &&
                connectTimeoutMS == other.connectTimeoutMS &&
                disconnectTimeoutMS == other.disconnectTimeoutMS &&
                registrationExpirationS == other.registrationExpirationS &&
                apiKey == other.apiKey &&
                satisfactionModel == other.satisfactionModel &&
                statisticsPeriodMS == other.statisticsPeriodMS &&
                resolutionType == other.resolutionType &&
                dnsPrimingPeriodM == other.dnsPrimingPeriodM &&
                dnsPrimingRetryDelayS == other.dnsPrimingRetryDelayS &&
                coldStartMS == other.coldStartMS &&
                _iceServers == other._iceServers &&
                realm == other.realm &&
                proxy == other.proxy &&
                _dnsServers == other._dnsServers
    }

    /**
     * Objects.hash boxes each value into an array and combines their hashes. The result changes
     * whenever a property is reassigned or a server is added to either set.
     */
    override fun hashCode(): Int = Objects.hash(
            unifiedModeEnabled,
            ipv6Enabled,
            useHWAcousticEchoCanceler,
            useHWNoiseSuppressor,
            redEnabled,
            useHWVideoCodecs,
            allowActiveSpeakerContent,
            turnEnabled,
            stunEnabled,
            _iceServers,
            iceLiteEnabled,
            trickleIceEnabled,
            iceAbortTimeoutMS,
            iceEarlyCompletionTimeoutMS,
            handoverFromIceDuringSetupEnabled,
            transportCCEnabled,
            transportType,
            realm,
            proxy,
            connectTimeoutMS,
            disconnectTimeoutMS,
            registrationExpirationS,
            apiKey,
            satisfactionModel,
            statisticsPeriodMS,
            resolutionType,
            dnsPrimingPeriodM,
            dnsPrimingRetryDelayS,
            _dnsServers,
            coldStartMS)

    companion object {
        // Renders one entry as name=value. A null value yields an empty string, so unset fields
        // leave no trace, and the comma flag decides whether a ", " prefix comes first.
        internal fun toString(comma: AtomicBoolean, name: String, o: Any?): String = when {
            o != null -> if (comma.get()) ", $name=$o" else {
                // Only the first non-null entry takes this branch. Setting the flag here gives
                // every later entry the separator.
                comma.set(true)
                "$name=$o"
            }
            else -> ""
        }
    }
}
