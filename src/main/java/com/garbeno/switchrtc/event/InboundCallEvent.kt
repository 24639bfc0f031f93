package com.garbeno.switchrtc.event

import com.garbeno.switchrtc.ErrorType
import com.garbeno.switchrtc.InboundCall
import com.garbeno.switchrtc.NetworkConnectionStatus
import com.garbeno.switchrtc.QualityOfService
import com.garbeno.switchrtc.RTCStats
import com.garbeno.switchrtc.Reason
import com.garbeno.switchrtc.RtpNetworkConnectionStatus

/**
 * Nested in the sealed CallEvent, so a `when` over CallEvent or InboundCallEvent can be
 * exhaustive; adding a new event type makes every such `when` without an `else` branch fail to
 * compile until it handles the new type.
 */
sealed interface InboundCallEvent : CallEvent {

    /**
     * Narrows CallEvent.call from Call<*, *> to InboundCall, so handlers of any InboundCallEvent
     * get the inbound type without a cast. Each data class below must override with InboundCall or
     * a subtype, and that property takes part in its equals and hashCode, so two events of one
     * type with equal fields are equal.
     */
    override val call: InboundCall

    /**
     * Event Used to notify if the Inbound Call Media negotiation has finished. The notification is
     * usually sent when the `ACK` request has been received for the negotiated session.
     */
    data class MediaNegotiated(
            override val call: InboundCall
    ) : InboundCallEvent

    /**
     * Event Used to notify if the Inbound Call has started. The notification will be sent right when
     * the Call Model receives the [InboundCall] invite.
     */
    data class Started(
            override val call: InboundCall
    ) : InboundCallEvent

    /**
     * Event Used to notify if the Inbound Call is disconnecting. The notification will be sent when
     * the Call Model has pre-hang up stage ready - which means the [InboundCall] actually try to
     * disconnect/`terminate` then callee or caller will sent the `BYE` request, the actual hangup
     * logic will be performed after notify the related Modules the call is disconnecting, this
     * is to allow the related Modules do some pre-hanging up work.
     */
    data class Disconnecting(
            override val call: InboundCall,
            val reason: Reason
    ) : InboundCallEvent

    /**
     * Event Used to notify if the Inbound Call has disconnected/`terminated`. It mainly works with
     * the [Disconnecting] notification to notify if the [InboundCall] was disconnected in a clean
     * or "not in a good way",  which can be distinguished through the passed [type] parameter.
     */
    data class Disconnected(
            override val call: InboundCall,
            val type: ErrorType,
            val cause: Int
    ) : InboundCallEvent

    /**
     * Event Used to notify [Dtmf] key, this key can be used as the string format, e.g '1','2',
     * or '#'. Once received a `DTMF` key, related Modules will be able to generate the related
     * `DTMF` tones accordingly.
     */
    data class Dtmf(
            override val call: InboundCall,
            val dtmf: String
    ) : InboundCallEvent

    /**
     * Event Used to notify if the Call Model RTC Statistics is available, it is recommended to
     * use this period RTC Statistics for some related purposes - e.g calculating BitRate and
     * reporting Call Quality results periodically.
     */
    data class Stats(
            override val call: InboundCall,
            val stats: List<RTCStats>
    ) : InboundCallEvent

    /**
     * Event Used to notify if the Inbound Call has a update information about real time state
     * it has. The [Info] notification is especially useful for some related Modules for diagnostic
     * or reporting purposes. For now the information includes: [sip] represents SIP packets
     * network connection status, [rtp] represents RTP packets network connections, [codecs]
     * represents the audio codecs used while sending the [Info] notification.
     */
    data class Info(
            override val call: InboundCall,
            val sip: NetworkConnectionStatus?,
            val rtp: RtpNetworkConnectionStatus?,
            val codecs: List<String>,
            val info: String
    ) : InboundCallEvent

    /**
     * Event Used to notify if the Inbound Call has a update on Call [qos] (Quality of Service)
     * which can be used to infer how is the actual Audio Quality we currently have for the
     * on-going Call session.
     */
    data class Qos(
            override val call: InboundCall,
            val qos: QualityOfService
    ) : InboundCallEvent

    /**
     * Event Used to notify a handover [state] change of the Inbound Call and its [reason].
     */
    data class Handover(
            override val call: InboundCall,
            val state: com.garbeno.switchrtc.Handover.State,
            val reason: com.garbeno.switchrtc.Handover.Reason
    ) : InboundCallEvent
}
