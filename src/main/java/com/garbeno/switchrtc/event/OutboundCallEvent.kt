package com.garbeno.switchrtc.event

import com.garbeno.switchrtc.ErrorType
import com.garbeno.switchrtc.NetworkConnectionStatus
import com.garbeno.switchrtc.OutboundCall
import com.garbeno.switchrtc.QualityOfService
import com.garbeno.switchrtc.RTCStats
import com.garbeno.switchrtc.Reason
import com.garbeno.switchrtc.RtpNetworkConnectionStatus

/**
 * Events emitted for outgoing calls.
 */
sealed interface OutboundCallEvent : CallEvent {
    /**
     * Narrows the call from CallEvent to OutboundCall, so every subtype must take an OutboundCall
     * and a handler of this interface can use the outbound type without a cast. Because the
     * interface is sealed, a `when` over its subtypes can be exhaustive without an else branch,
     * and adding a new event makes each such `when` fail to compile until it handles it. Each
     * subtype is a data class, so two events with equal fields are equal; repeated identical
     * events, such as the same Qos or Stats values, compare equal.
     */
    override val call: OutboundCall

    /**
     * Emitted when the call has started.
     */
    data class Started(override val call: OutboundCall) : OutboundCallEvent

    /**
     * Emitted when the call is outgoing.
     */
    data class Outgoing(override val call: OutboundCall) : OutboundCallEvent

    /**
     * Emitted when the call is ringing, carrying the [headers].
     */
    data class Ringing(override val call: OutboundCall, val headers: Map<String, String>) : OutboundCallEvent

    /**
     * Emitted when the call is being disconnected.
     */
    data class Disconnecting(override val call: OutboundCall, val reason: Reason) : OutboundCallEvent

    /**
     * Emitted when the call is disconnected with a [type] and [cause].
     */
    data class Disconnected(override val call: OutboundCall, val type: ErrorType, val cause: Int) : OutboundCallEvent

    /**
     * Emitted with a DTMF tone for the [call].
     */
    data class Dtmf(override val call: OutboundCall, val dtmf: String) : OutboundCallEvent

    /**
     * Emitted on a handover of the [call], reporting its current [state] and [reason].
     */
    data class Handover(override val call: OutboundCall, val state: com.garbeno.switchrtc.Handover.State, val reason: com.garbeno.switchrtc.Handover.Reason) : OutboundCallEvent

    /**
     * Emitted when a QOS update is received for the [call].
     */
    data class Qos(override val call: OutboundCall, val qos: QualityOfService) : OutboundCallEvent

    /**
     * Emitted when [stats] are received for the [call].
     */
    data class Stats(override val call: OutboundCall, val stats: List<RTCStats>) : OutboundCallEvent

    /**
     * Emitted when a call information is received.
     */
    data class Info(override val call: OutboundCall,
                    val sip: NetworkConnectionStatus?,
                    val rtp: RtpNetworkConnectionStatus?,
                    val codecs: List<String>,
                    val info: String) : OutboundCallEvent

    /**
     * Emitted when a [call] media negotiation is completed.
     */
    data class MediaNegotiated(override val call: OutboundCall) : OutboundCallEvent
}
