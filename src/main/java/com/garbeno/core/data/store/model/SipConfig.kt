/*
 * SIP account settings: credentials, registration flag and expiry, transport and proxy details,
 * and STUN and TURN server lists; ports are nullable strings.
 */
package com.garbeno.core.data.store.model

data class SipConfig(
    val userKey: String,
    val mediaEncryptionMode: String?,
    val outboundProxyPort: String?,
    val password: String,
    val phone: String?,
    val port: String?,
    val realm: String?,
    val register: Boolean,
    val registerExpires: Long?,
    val sipTransportType: String?,
    val stunServers: List<IceServer>,
    val turnServers: List<IceServer>,
    val url: String?,
    val user: String,
    val username: String
)
