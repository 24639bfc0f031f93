/*
 * Adds SIP username and password to the shared call settings, and extends the base equality,
 * hashing and parameter-string output so that both credentials are included alongside every base
 * field.
 */
package com.garbeno.switchrtc.config

import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Advanced settings for outbound calls
 */
public class OutboundCallConfig : CallConfig() {
    /**
     * Used for SIP authentication.
     */
    public var password: String = ""

    /**
     * Used for SIP authentication.
     */
    public var username: String = ""

    override fun equals(other: Any?): Boolean {
        if (other is OutboundCallConfig) {
            // Both the inherited fields and headers and the two credentials must match.
            return super.equals(other) && username == other.username && password == other.password
        }

        return false
    }

    /**
     * Folds the base hash into the credentials, keeping hashing consistent with equals.
     */
    override fun hashCode(): Int = Objects.hash(super.hashCode(), username, password)

    override fun toString(): String = "OutboundCallConfig(${toParamString(AtomicBoolean(false))})"

    /**
     * One comma flag is shared through the base fields and then these two.
     */
    override fun toParamString(comma: AtomicBoolean): String =
        super.toParamString(comma) +
            SystemConfig.toString(comma, "username", username) +
            SystemConfig.toString(comma, "password", password)
}
