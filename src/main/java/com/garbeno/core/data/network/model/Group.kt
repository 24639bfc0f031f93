/*
 * Holds one group record as Moshi parses it from the network and turns it into the store layer's
 * Group. The JSON keys map straight onto the snake_case property names, and only asStoreModel
 * reads them back out.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter rejects JSON where id, is_admin, key or tab_name is missing or null,
 * since they are non-null without defaults. is_digital falls back to null when absent.
 */
@JsonClass(generateAdapter = true)
data class Group(val admin_allowed_to_eavesdrop: Boolean?,
                 val allow_queuing: Boolean?,
                 val caller_id: String?,
                 val can_edit: Boolean?,
                 val can_set_agent_availability: Boolean?,
                 val country: String?,
                 val display_caller_id: String?,
                 val dids_details: List<DidDetail>?,
                 val display_name: String?,
                 val display_primary_fax: String?,
                 val display_primary_phone: String?,
                 val display_uber_phone: String?,
                 val extension: String?,
                 val group_id: Long?,
                 val id: String,
                 val image_url: String?,
                 val is_admin: Boolean,
                 val is_digital: Boolean? = null,
                 val is_target: Boolean?,
                 val is_trainee: Boolean?,
                 val key: String,
                 val may_park: Boolean?,
                 val name: String?,
                 val office_id: Long?,
                 val primary_fax: String?,
                 val primary_phone: String?,
                 val principal_key: String?,
                 val short_key: String?,
                 val short_name: String?,
                 val state: String?,
                 val tab_name: String,
                 val type: String?,
                 val uber_phone: String?) {
    /**
     * Builds a fresh store Group on each call. A null dids_details stays null, while each present
     * entry is converted through asStoreDidsModel. A null may_park becomes false, so the store
     * always gets a definite value.
     */
    fun asStoreModel(): com.garbeno.core.data.store.model.Group {
        // Arguments are positional and follow the store constructor's order, not this class's
        // order. For example, id comes first and dids_details comes before display_caller_id. A
        // reorder there could silently swap same-typed String or Boolean values.
        return com.garbeno.core.data.store.model.Group(
                id,
                admin_allowed_to_eavesdrop,
                allow_queuing,
                caller_id,
                can_edit,
                can_set_agent_availability,
                country,
                dids_details?.map { it.asStoreDidsModel() },
                display_caller_id,
                display_name,
                display_primary_fax,
                display_primary_phone,
                display_uber_phone,
                extension,
                group_id,
                image_url,
                is_admin,
                is_digital,
                is_target,
                is_trainee,
                key,
                may_park ?: false,
                name,
                office_id,
                primary_fax,
                primary_phone,
                principal_key,
                short_key,
                short_name,
                state,
                tab_name,
                type,
                uber_phone,
                0)
    }
}
