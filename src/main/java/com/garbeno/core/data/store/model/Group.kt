/*
 * Holds a stored group record and converts it into the domain group and the network group models.
 * Conversion into the domain model needs the operator flag from the caller, because the stored
 * record has no such field. Conversion into the network model copies each field into its
 * snake_case counterpart, keeps nulls as they are and sends the type as its raw string. Nested
 * dids details are converted one by one through their own converters in both directions.
 */
package com.garbeno.core.data.store.model

import com.garbeno.core.domain.model.GroupType
import com.garbeno.core.data.network.model.Group as NetworkGroup
import com.garbeno.core.domain.model.Group as DomainGroup

/**
 * Only id, key, tabName, isAdmin, mayPark and unread are non-null, so both converters pass these
 * straight through; every other field may be null and is handled per field below.
 */
data class Group(
    val id: String,
    val adminAllowedToEavesdrop: Boolean?,
    val allowQueuing: Boolean?,
    val callerId: String?,
    val canEdit: Boolean?,
    val canSetAgentAvailability: Boolean?,
    val country: String?,
    val didsDetails: List<DidsDetail>?,
    val displayCallerId: String?,
    val displayName: String?,
    val displayPrimaryFax: String?,
    val displayPrimaryPhone: String?,
    val displayUberPhone: String?,
    val extension: String?,
    val groupId: Long?,
    val imageUrl: String?,
    val isAdmin: Boolean,
    val isDigital: Boolean?,
    val isTarget: Boolean?,
    val isTrainee: Boolean?,
    val key: String,
    val mayPark: Boolean,
    val name: String?,
    val officeId: Long?,
    val primaryFax: String?,
    val primaryPhone: String?,
    val principalKey: String?,
    val shortKey: String?,
    val shortName: String?,
    val state: String?,
    val tabName: String,
    val type: String?,
    val uberPhone: String?,
    val unread: Int
) {

    /**
     * Null isDigital and isTrainee become false, while isTarget and the other nullable flags stay
     * null. A non-null groupId is wrapped in GroupId, and a non-null type is parsed with
     * GroupType.fromString. Null didsDetails stays null, and an empty list maps to an empty list.
     * For example, isDigital = null with type = null gives isDigital = false and type = null, and
     * the parser is never called.
     */
    fun asDomainGroup(isUserOperator: Boolean): DomainGroup = DomainGroup(
        id = id,
        adminAllowedToEavesdrop = adminAllowedToEavesdrop,
        allowQueuing = allowQueuing,
        callerId = callerId,
        canEdit = canEdit,
        canSetAgentAvailability = canSetAgentAvailability,
        country = country,
        didsDetails = didsDetails?.map { it.asDomainModel() },
        displayCallerId = displayCallerId,
        displayName = displayName,
        displayPrimaryFax = displayPrimaryFax,
        displayPrimaryPhone = displayPrimaryPhone,
        displayUberPhone = displayUberPhone,
        extension = extension,
        groupId = groupId?.let { DomainGroup.GroupId(it) },
        imageUrl = imageUrl,
        isAdmin = isAdmin,
        isDigital = isDigital ?: false,
        isTarget = isTarget,
        isTrainee = isTrainee ?: false,
        isUserOperatorOfGroup = isUserOperator,
        key = key,
        mayPark = mayPark,
        name = name,
        officeId = officeId,
        primaryFax = primaryFax,
        primaryPhone = primaryPhone,
        principalKey = principalKey,
        shortKey = shortKey,
        shortName = shortName,
        state = state,
        tabName = tabName,
        type = type?.let { GroupType.fromString(it) },
        uberPhone = uberPhone,
        unread = unread
    )

    /**
     * Unlike asDomainGroup, this takes no operator flag and applies no defaults. groupId goes out
     * as the plain Long, so a null isTrainee is sent as null rather than false.
     */
    fun asNetworkModel(): NetworkGroup = NetworkGroup(
        admin_allowed_to_eavesdrop = adminAllowedToEavesdrop,
        allow_queuing = allowQueuing,
        caller_id = callerId,
        can_edit = canEdit,
        can_set_agent_availability = canSetAgentAvailability,
        country = country,
        dids_details = didsDetails?.map { it.asNetworkModel() },
        display_caller_id = displayCallerId,
        display_name = displayName,
        display_primary_fax = displayPrimaryFax,
        display_primary_phone = displayPrimaryPhone,
        display_uber_phone = displayUberPhone,
        extension = extension,
        group_id = groupId,
        image_url = imageUrl,
        is_admin = isAdmin,
        is_digital = isDigital,
        is_target = isTarget,
        is_trainee = isTrainee,
        key = key,
        may_park = mayPark,
        name = name,
        office_id = officeId,
        primary_fax = primaryFax,
        primary_phone = primaryPhone,
        principal_key = principalKey,
        short_key = shortKey,
        short_name = shortName,
        state = state,
        tab_name = tabName,
        type = type,
        uber_phone = uberPhone,
        id = id,
    )
}
