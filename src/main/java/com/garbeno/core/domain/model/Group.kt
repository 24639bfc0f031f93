/*
 * Immutable record of a group whose optional attributes are nullable, with a supervisor-only flag
 * derived from the admin and edit fields and a typed wrapper for the numeric group id.
 */
package com.garbeno.core.domain.model

data class Group(
    val id: String,
    val adminAllowedToEavesdrop: Boolean?,
    val allowQueuing: Boolean?,
    val callerId: String?,
    val canEdit: Boolean?,
    val canSetAgentAvailability: Boolean?,
    val country: String?,
    val didsDetails: List<PhoneNumber>?,
    val displayCallerId: String?,
    val displayName: String?,
    val displayPrimaryFax: String?,
    val displayPrimaryPhone: String?,
    val displayUberPhone: String?,
    val extension: String?,
    val groupId: GroupId?,
    val imageUrl: String?,
    val isAdmin: Boolean,
    val isDigital: Boolean,
    val isTarget: Boolean?,
    val isTrainee: Boolean,
    val isUserOperatorOfGroup: Boolean,
    val key: String,
    val mayPark: Boolean = false,
    val name: String?,
    val officeId: Long?,
    val primaryFax: String?,
    val primaryPhone: String?,
    val principalKey: String?,
    val shortKey: String?,
    val shortName: String?,
    val state: String?,
    val tabName: String,
    val type: GroupType?,
    val uberPhone: String?,
    val unread: Int
) {
    /**
     * Computed once at construction and not part of equals or hashCode. A null canEdit counts as
     * not editable, so isAdmin=true with canEdit=null gives true.
     */
    val isOnlySupervisor: Boolean = isAdmin && canEdit != true

    /**
     * Keeps the group id apart from other Long values such as officeId while staying a plain Long
     * at runtime where possible.
     */
    @JvmInline
    value class GroupId(val value: Long)
}
