/*
 * An immutable holder pairing an office id with five boolean settings, compared by value.
 */
package com.garbeno.core.data.store.model

data class OfficeDetails(
    val id: String,
    val allowCcAdminUpdateAgentStatus: Boolean,
    val allowCcSupervisorUpdateAgentStatus: Boolean,
    val blockCallerIdDisabled: Boolean,
    val canUserDeletePersonalFeed: Boolean,
    val setCallerIdDisabled: Boolean
)
