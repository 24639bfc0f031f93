package com.garbeno.switchrtc

import com.garbeno.switchrtc.config.OutboundCallConfig
import com.garbeno.switchrtc.event.OutboundCallEvent

/**
 * Outgoing call.
 */
interface OutboundCall: Call<OutboundCallConfig, OutboundCallEvent> {

    /**
     * DID of the call.
     */
    val did: String
}
