package com.garbeno.core.domain.model

/**
 * Represents a company entry point.
 *
 * @property display_primary_phone The display primary phone
 * @property abbr Entry Point's abbreviation
 * @property date_modified Timestamp indicating when information about the Entry Point was last updated
 * @property display_name The display name
 * @property primary_email Entry Point's primary email address
 * @property display_uber_phone The display uber phone number
 * @property primary_phone Entry Point's primary phone number
 * @property short_key A string used to identify the record in short form
 * @property uber_phone Entry Point's uber phone number
 * @property key A string used to identify the record
 * @property office_id Entry Point's office ID.
 * @property type The type or category
 * @property dial_string Information about how to dial the Entry Point
 */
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
)
