package com.garbeno.core.data.network.model

/**
 * The plan part of the server's user record: what the user's plan allows and its state. Any field
 * may be absent.
 */
data class Plan(
    val can_transfer_international: Boolean?,
    val external_transfer_enabled: Boolean?,
    val outbound_transfer_enabled: Boolean?,
    val state: String?,
)
