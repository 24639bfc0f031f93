package com.garbeno.switchrtc.config

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Advanced settings for inbound calls
 */
public class InboundCallConfig : CallConfig() {
    override fun toString(): String = "InboundCallConfig(${toParamString(AtomicBoolean(false))})"
}
