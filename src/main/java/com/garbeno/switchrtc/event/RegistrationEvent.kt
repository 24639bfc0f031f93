/*
 * Defines the events a registration can emit. Each variant implements the shared registration
 * property, so a handler can group events by registration before matching on the variant.
 */
package com.garbeno.switchrtc.event

import com.garbeno.switchrtc.InboundCall
import com.garbeno.switchrtc.NetworkConnectionStatus
import com.garbeno.switchrtc.Reason
import com.garbeno.switchrtc.Registration

interface RegistrationEvent {
    val registration: Registration

    data class Registered(override val registration: Registration) : RegistrationEvent
    /**
     * sip is nullable, so an Info can carry a message with no connection status.
     */
    data class Info(override val registration: Registration, val sip: NetworkConnectionStatus?, val info: String) : RegistrationEvent
    data class Registering(override val registration: Registration, val reason: Reason) : RegistrationEvent
    data class NotRegistered(override val registration: Registration, val reason: Reason) : RegistrationEvent
    data class Incoming(override val registration: Registration, val call: InboundCall) : RegistrationEvent
    /**
     * headers holds one string value per name, and contentType and body are kept as raw strings.
     */
    data class Notification(override val registration: Registration, val contentType: String, val body: String, val headers: Map<String, String>) : RegistrationEvent
}
