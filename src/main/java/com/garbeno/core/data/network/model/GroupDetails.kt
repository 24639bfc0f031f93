/*
 * Holds a group's permission flags, feed access list, id, status and tabs as read from JSON with
 * Moshi, and copies them into the store-layer GroupDetails.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupDetails(
    val can_user_delete_group_feed: Boolean = true,
    val can_delete_all_call_data: Boolean? = null,
    val can_delete_own_call_data: Boolean? = null,
    val feed_access: List<String>?,
    val has_all_call_data_access: Boolean? = null,
    val has_own_call_data_access: Boolean? = null,
    val id: String,
    val status: String?,
    val tabs: List<String>?,
) {

    /**
     * Maps each snake_case network name to the store model's camelCase parameter one to one, so a
     * new field must be added in both classes and here.
     */
    fun asStoreModel(): com.garbeno.core.data.store.model.GroupDetails {
        return com.garbeno.core.data.store.model.GroupDetails(
            canUserDeleteGroupFeed = can_user_delete_group_feed,
            canDeleteAllCallData = can_delete_all_call_data,
            canDeleteOwnCallData = can_delete_own_call_data,

            feedAccess = feed_access,
            hasAllCallDataAccess = has_all_call_data_access,
            hasOwnCallDataAccess = has_own_call_data_access,
            id = id,
            status = status,
            tabs = tabs,
        )
    }

}
