package com.garbeno.switchrtc.config

import java.util.HashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Configuration needed to register with a sip domain.
 */
public class RegistrationConfig {
    /**
     * Private mutable copy, so a map passed to headers can be changed later by its owner without
     * affecting this config.
     */
    private var _headers: MutableMap<String, String>? = null

    /**
     * Header values appended to SIP SUBSCRIBE and REGISTER call.
     * Process each key of the dictionary as Header name, and value(string) of the each key as value of the corresponding header.
     * Setting headers to null removes existing Headers.
     */
    public var headers: Map<String, String>?
        get() = _headers
        set(h) {
            // Null removes every header, and any other map is copied.
            _headers = h?.let { HashMap(it) }
        }

    /**
     * Adds header key-value to _headers.
     */
    public fun addHeader(name: String, value: String = "") {
        // Map is created on the first add, and adding an existing name replaces its value.
        _headers = _headers ?: mutableMapOf()
        _headers?.put(name, value)
    }

    /**
     * Used for SIP authentication & registration.
     */
    public var password: String = ""

    /** Registration with the SIP domain is based on the SIP URI's user name. */
    public var username: String = ""

    /**
     * Compares username, password and headers only. A null header map differs from an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RegistrationConfig) {
            return false
        }

        return username == other.username &&
            password == other.password &&
            _headers == other._headers
    }

    /**
     * Uses the same three fields as equals.
     */
    override fun hashCode(): Int = Objects.hash(username, password, _headers)

    override fun toString(): String {
        // One comma tracker spans all three fields so separators are placed only between printed
        // entries.
        val comma = AtomicBoolean(false)
        return "RegistrationConfig(${SystemConfig.toString(comma, "username", username)}" +
            "${SystemConfig.toString(comma, "password", password)}${SystemConfig.toString(comma, "headers", headers)})"
    }
}
