/*
 * A Moshi network model in which only key is required and every other field may be null or absent;
 * asStoreModel copies all fifteen fields into the store-layer TransferredFrom.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.TransferredFrom as StoreTransferredFrom
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferredFrom(
    val key: String,
    val short_key: String?,
    val type: String?,
    val abbr: String?,
    val date_modified: Long?,
    val display_name: String?,
    val display_primary_phone: String?,
    val display_uber_phone: String?,
    val dial_string: String?,
    val primary_email: String?,
    val primary_phone: String?,
    val uber_phone: String?,
    val image_url: String?,
    val locale: String?,
    val office_id: Long?
) {
    /**
     * The arguments are positional, so their order must match the store constructor's parameter
     * order exactly.
     */
    fun asStoreModel() = StoreTransferredFrom(
        key, short_key, type, abbr, date_modified, display_name, display_primary_phone,
        display_uber_phone, dial_string, primary_email, primary_phone, uber_phone,
        image_url, locale, office_id
    )
}
