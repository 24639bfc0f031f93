/*
 * Immutable value of eight boolean flags and a forwarding number string, compared, hashed and
 * copied by all nine fields.
 */
package com.garbeno.core.domain.model

data class UserDeviceConfiguration(
    val alwaysUseVoip: Boolean,
    val carrierOnly: Boolean,
    val channelMessagesNotification: Boolean,
    val forwardingNumber: String,
    val messagesNotification: Boolean,
    val missedCallNotification: Boolean,
    val ringNotification: Boolean,
    val voicemailNotification: Boolean,
    val voipOnly: Boolean
)
