/*
 * Describes an entry point with a required key and thirteen optional contact and display fields.
 * @JsonClass makes Moshi use the generated EntryPointJsonAdapter for it, and asDomainModel copies
 * it into the domain layer.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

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
     * Copies every field by name into the domain EntryPoint without conversion, so a new field
     * must be added here as well as in the adapter.
     */
    fun asDomainModel() = com.garbeno.core.domain.model.EntryPoint(
        key = key,
        short_key = short_key,
        type = type,
        abbr = abbr,
        date_modified = date_modified,
        display_name = display_name,
        display_primary_phone = display_primary_phone,
        display_uber_phone = display_uber_phone,
        dial_string = dial_string,
        primary_email = primary_email,
        primary_phone = primary_phone,
        uber_phone = uber_phone,
        image_url = image_url,
        office_id = office_id
    )
}
