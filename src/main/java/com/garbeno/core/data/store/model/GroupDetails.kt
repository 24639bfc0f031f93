/*
 * Holds a group's permission, feed-access, status and tab details in the stored form, and converts
 * them to the domain and network models. asDomainModel picks one of two domain variants from a
 * flag the caller supplies, while asNetworkModel copies every field unchanged, nulls included.
 * Moshi generates the JSON adapter for this class from the annotation.
 */
package com.garbeno.core.data.store.model

import com.garbeno.core.data.network.model.GroupDetails as NetworkGroupDetails
import com.garbeno.core.domain.model.GroupDetails as DomainGroupDetails
import com.squareup.moshi.JsonClass

/**
 * Only canUserDeleteGroupFeed and id are required; every other field may be null, whether it was
 * absent or explicitly null in the stored JSON.
 */
@JsonClass(generateAdapter = true)
data class GroupDetails(
    val canUserDeleteGroupFeed: Boolean,
    val canDeleteAllCallData: Boolean?,
    val canDeleteOwnCallData: Boolean?,
    val feedAccess: List<String>?,
    val hasAllCallDataAccess: Boolean?,
    val hasOwnCallDataAccess: Boolean?,
    val id: String,
    val status: String?,
    val tabs: List<String>?
) {

    companion object {
        private const val TAG = "GroupDetails"
    }

    /**
     * The caller decides the variant, so the same stored record can map to either variant
     * depending on the flag.
     */
    fun asDomainModel(
        recordingAndSummaryAccessControlEnabled: Boolean
    ): DomainGroupDetails {
        // A null status stays null rather than being passed to fromStoreModel.
        val domainModel = status?.let { DomainGroupDetails.Status.fromStoreModel(it) }
        // With the flag on, missing access flags become false: for example, canDeleteAllCallData =
        // null gives WithAccessControl(canDeleteAllCallData = false). With the flag off, the four
        // call-data fields are dropped entirely.
        return if (recordingAndSummaryAccessControlEnabled)
            DomainGroupDetails.WithAccessControl(
                canDeleteAllCallData = canDeleteAllCallData ?: false,
                canDeleteOwnCallData = canDeleteOwnCallData ?: false,
                hasAllCallDataAccess = hasAllCallDataAccess ?: false,
                hasOwnCallDataAccess = hasOwnCallDataAccess ?: false,
                canUserDeleteGroupFeed = canUserDeleteGroupFeed,
                feedAccess = feedAccess,
                status = domainModel,
                tabs = tabs
            )
        else
            DomainGroupDetails.Default(
                canUserDeleteGroupFeed = canUserDeleteGroupFeed,
                feedAccess = feedAccess,
                status = domainModel,
                tabs = tabs
            )
    }

    // The delete permissions are carried over from the stored values
    fun asNetworkModel() = NetworkGroupDetails(
        can_user_delete_group_feed = canUserDeleteGroupFeed,
        can_delete_all_call_data = canDeleteAllCallData,
        can_delete_own_call_data = canDeleteOwnCallData,
        feed_access = feedAccess,
        has_all_call_data_access = hasAllCallDataAccess,
        has_own_call_data_access = hasOwnCallDataAccess,
        id = id,
        status = status,
        tabs = tabs
    )
}
