/*
 * Holds one office's display details, phone numbers, operator flag and permission switches, plus
 * the reasons a user may give for going off duty.
 */
package com.garbeno.core.domain.model

data class Office(
    val id: String,
    val displayName: String?,
    val displayCallerId: String?,
    val displayUberPhone: String?,
    val extension: String?,
    val primaryPhone: String?,
    val imageUrl: String?,
    val isUserOperator: Boolean,
    val offDutyReasons: List<DutyStatusReason>,
    val phoneNumbers: List<PhoneNumber>?,
    val allowCcAdminUpdateAgentStatus: Boolean,
    val allowCcSupervisorUpdateAgentStatus: Boolean,
    val canBlockCallerId: Boolean,
    val canUserDeletePersonalFeed: Boolean,
    val canUserOnlyPark: Boolean,
    val canUserUseOfficeAndGroupsCallerId: Boolean
) {
    /**
     * One off-duty reason: name is required, while type may be absent.
     */
    data class DutyStatusReason(
        val name: String,
        val type: String?,
    )
}
