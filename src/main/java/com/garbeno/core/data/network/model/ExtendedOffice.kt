/*
 * Holds one office record decoded by Moshi, with property names that match the snake_case JSON
 * keys, and projects it into three store models. OfficeDetails takes mostly permission flags from
 * office_settings. The duty status reasons are the de-duplicated "unavailable" entries. Group is a
 * near field-for-field copy. The three mappers only read immutable properties, so they can be
 * called in any order and any number of times.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.DutyStatusReason
import com.garbeno.core.data.store.model.Group
import com.garbeno.core.data.store.model.OfficeDetails
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter requires every non-null property without a default to be present in
 * the JSON; only the two fax fields have null defaults.
 */
@JsonClass(generateAdapter = true)
data class ExtendedOffice(
    val admin_allowed_to_eavesdrop: Boolean?,
    val allow_queuing: Boolean?,
    val caller_id: String?,
    val can_edit: Boolean,
    val can_set_agent_availability: Boolean,
    val can_user_delete_personal_feed: Boolean,
    val country: String,
    val dids_details: List<DidDetail>,
    val display_caller_id: String?,
    val display_name: String,
    val display_primary_fax: String? = null,
    val display_primary_phone: String?,
    val display_uber_phone: String?,
    val extension: String?,
    val group_id: Long,
    val id: String,
    val image_url: String,
    val is_admin: Boolean,
    val is_target: Boolean,
    val key: String,
    val may_park: Boolean,
    val name: String,
    val office_id: Long,
    val office_settings: OfficeSettings,
    val primary_fax: String? = null,
    val primary_phone: String?,
    val short_key: String,
    val short_name: String,
    val state: String,
    val tab_name: String,
    val type: String,
    val uber_phone: String?,
) {
    /**
     * The store key comes from id, not from the key property, so it lines up with Group.id from
     * asStoreGroup.
     */
    fun asStoreOfficeDetails() = OfficeDetails(
        key = id,
        allowCcAdminUpdateAgentStatus = office_settings.allow_cc_admin_update_agent_status,
        allowCcSupervisorUpdateAgentStatus = office_settings.allow_cc_supervisor_update_agent_status,
        blockCallerIdDisabled = office_settings.block_caller_id_disabled,
        canUserDeletePersonalFeed = can_user_delete_personal_feed,
        setCallerIdDisabled = office_settings.set_caller_id_disabled,
    )

    /**
     * Returns null, not an empty list, when there is no "unavailable" entry. distinctBy keeps the
     * first reason for each name, so Lunch/a, Lunch/b, Break/c becomes Lunch/a, Break/c.
     */
    fun asStoreDutyStatusReasons() =
        office_settings.duty_status_reasons["unavailable"]?.distinctBy { it.name }?.map { unavailableReason ->
            DutyStatusReason(
                name = unavailableReason.name,
                type = unavailableReason.type,
            )
        }

    /**
     * Both id and key are kept as separate fields, and each DID detail is converted in list order.
     */
    fun asStoreGroup() = Group(
        id = id,
        adminAllowedToEavesdrop = this.admin_allowed_to_eavesdrop,
        allowQueuing = allow_queuing,
        callerId = caller_id,
        canEdit = can_edit,
        canSetAgentAvailability = can_set_agent_availability,
        country = country,
        didsDetails = dids_details.map { it.asStoreDidsModel() },
        displayCallerId = display_caller_id,
        displayName = display_name,
        displayPrimaryFax = display_primary_fax,
        displayPrimaryPhone = display_primary_phone,
        displayUberPhone = display_uber_phone,
        extension = extension,
        groupId = group_id,
        imageUrl = image_url,
        isAdmin = is_admin,
        isTarget = is_target,
        key = key,
        mayPark = may_park,
        name = name,
        officeId = office_id,
        primaryFax = primary_fax,
        primaryPhone = primary_phone,
        shortKey = short_key,
        shortName = short_name,
        state = state,
        tabName = tab_name,
        type = type,
        uberPhone = uber_phone,
    )
}
