/*
 * Holds one entry point decoded from network JSON, with property names matching the JSON keys, and
 * copies it into the store-layer EntryPoint; only key is non-nullable.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass
import com.garbeno.core.data.store.model.EntryPoint as StoreEntryPoint

@JsonClass(generateAdapter = true)
data class EntryPoint(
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
    val office_id: Long?
) {
    /**
     * Arguments are positional, so their order must match the store constructor's parameters;
     * swapping two adjacent String? values would still compile but move data into the wrong
     * fields.
     */
    fun asStoreModel() = StoreEntryPoint(
        key,
        short_key,
        type,
        abbr,
        date_modified,
        display_name,
        display_primary_phone,
        display_uber_phone,
        dial_string,
        primary_email,
        primary_phone,
        uber_phone,
        image_url,
        office_id
    )
}
