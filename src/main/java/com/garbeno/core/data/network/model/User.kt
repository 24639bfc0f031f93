/*
 * Turns a user record parsed from JSON by Moshi into the models the local store keeps. The
 * generated adapter fills the data class, and callers then pick one of three conversions.
 * asLicenses gives only the license set. asStoreModel flattens the record into a single store User
 * row, filling defaults for many missing values. asUserWithDetailsAndGroups wraps that row
 * together with phone details, flags, groups and weekly hours, keyed by the user key, so one call
 * yields everything needed to save a user.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.License
import com.garbeno.core.data.store.model.UserChecksum
import com.garbeno.core.data.store.model.UserFlag
import com.garbeno.core.data.store.model.UserWithDetails
import com.garbeno.core.data.store.model.UserWithDetailsAndGroups
import com.garbeno.core.data.store.model.WorkingHours
import com.garbeno.core.data.store.model.User as StoreUser
import com.squareup.moshi.JsonClass

/**
 * Property names match the JSON keys as written. With Moshi's generated adapter, abbr, id, key,
 * operator_groups, short_key, uber_phone and user_id are non-null, so parsing fails if any of them
 * is absent or null. Every other field may be missing.
 */
@JsonClass(generateAdapter = true)
data class User(
    val abbr: String,
    val admin_call_recording: Boolean?,
    val admin_call_recording_override: Boolean?,
    val allow_callai: Boolean?,
    val autodialer_enabled: Boolean?,
    val avatar_type: String?,
    val caller_id: String?,
    val can_record: Boolean?,
    val can_sms: Boolean?,
    val coaching: Boolean?,
    val coaching_teams: List<Group>?,
    val company_id: Long?,
    val connected_endpoint: String?,
    val country: String?,
    val date_first_login: Long?,
    val date_modified: Long?,
    val dial_string: String?,
    val dids: List<String>?,
    val dids_details: List<DidDetail>?,
    val directory_phones: List<String>?,
    val directory_phones_details: List<DidDetail>?,
    val display_caller_id: String?,
    val display_name: String?,
    val display_primary_fax: String?,
    val display_primary_phone: String?,
    val display_uber_phone: String?,
    val display_solvino_number: String?,
    val duty_status_reason: String?,
    val do_not_disturb: Boolean?,
    val emails: List<String>?,
    val experiments: List<String>?,
    val extension: String?,
    val first_name: String?,
    val flags: List<String>?,
    val forward_to_contact: Contact?,
    val forward_to_contact_key: String?,
    val friday_hours: List<String>?,
    val group_details: List<GroupDetails>?,
    val has_callai: Boolean?,
    val hours_on: Boolean?,
    val id: String,
    val image_url: String?,
    val international_calling_disabled: Boolean?,
    val is_admin: Boolean?,
    val is_available: Boolean?,
    val is_beta_tester: Boolean?,
    val is_call_center_operator: Boolean?,
    val is_dialpadistan: Boolean?,
    val is_free: Boolean?,
    val is_google_admin: Boolean?,
    val is_managing: Boolean?,
    val is_microsoft_admin: Boolean?,
    val is_on_duty: Boolean?,
    val is_online: Boolean?,
    val is_operator: Boolean?,
    val is_regional_admin: Boolean?,
    val is_super_admin: Boolean?,
    val ivr_language: String?,
    val job_title: String?,
    val key: String,
    val language: String?,
    val last_name: String?,
    val licenses: List<String>?,
    val locale: String?,
    val location: String?,
    val monday_hours: List<String>?,
    val muted: Boolean?,
    val name: String?,
    val no_answer_action: String?,
    val office_id: String?,
    val office_key: String?,
    val on_duty_status: String?,
    val operator_groups: List<Group>,
    val phones: List<String>?,
    val phones_details: List<PhoneDetail>?,
    val pin: String?,
    val plan: Plan?,
    val presence: String?,
    val primary_email: String?,
    val primary_fax: String?,
    val primary_phone: String?,
    val recent_search_terms: List<String>?,
    val ring_seconds: Long?,
    val ring_settings: Long?,
    val saturday_hours: List<String>?,
    val short_key: String,
    val snooze_duration: Double?,
    val snooze_end_time: Long?,
    val shadow_mapping_offset_dates: Map<String, Long>?,
    val short_name: String?,
    val state: String?,
    val status_message: String?,
    val sunday_hours: List<String>?,
    val theme: String?,
    val timezone: String?,
    val thursday_hours: List<String>?,
    val tuesday_hours: List<String>?,
    val ui_states: UiStates?,
    val user_device: UserDevice?,
    val uber_phone: String,
    val solvino_id: String?,
    val solvino_line_type: String?,
    val solvino_number: String?,
    val solvino_pin: String?,
    val solvino_tos_accepted: Boolean?,
    val solvino_url: String?,
    val user_id: Long,
    val user_pin: Int?,
    val wednesday_hours: List<String>?
) {

    // A null licenses list gives an empty set, not null. toSet drops entries that License treats
    // as equal, so the result can be smaller than the source list.
    fun asLicenses(): Set<License> {
        return licenses?.map { License(it) }?.toSet() ?: emptySet()
    }

    // Many nullable Booleans become false when missing, such as can_sms, muted and
    // solvino_tos_accepted. Others, such as is_admin, is_online and coaching, pass through as
    // null, so a missing can_sms reads false while a missing is_admin stays null. The nested plan
    // is split into separate columns, and each plan column falls back to false, or to null for
    // plan_state, when plan is absent. hours_on is stored as is_open. forward_to_contact receives
    // only forward_to_contact_key, and the Contact object is not copied. dids, phones and
    // directory_phones become sets, so ["+1", "+1"] is stored as one entry, while emails and
    // experiments stay lists. Missing country, presence and theme become "us", "online" and
    // "default". Detail lists, flags, day hours, licenses, groups, ui_states, recent_search_terms
    // and shadow_mapping_offset_dates are not copied here.
    fun asStoreModel(): StoreUser {
        return StoreUser(
            abbr = abbr,
            admin_call_recording = admin_call_recording,
            admin_call_recording_override = admin_call_recording_override,
            allow_callai = allow_callai ?: false,
            autodialer_enabled = autodialer_enabled ?: false,
            avatar_type = avatar_type,
            caller_id = caller_id,
            can_record = can_record ?: false,
            can_sms = can_sms ?: false,
            can_transfer_international = plan?.can_transfer_international ?: false,
            coaching = coaching,
            company_id = company_id,
            connected_endpoint = connected_endpoint,
            country = country ?: "us",
            date_first_login = date_first_login,
            date_modified = date_modified,
            dial_string = dial_string,
            dids = dids?.toSet() ?: emptySet(),
            directory_phones = directory_phones?.toSet() ?: emptySet(),
            display_caller_id = display_caller_id,
            display_name = display_name,
            display_primary_fax = display_primary_fax,
            display_primary_phone = display_primary_phone,
            display_uber_phone = display_uber_phone,
            display_solvino_number = display_solvino_number,
            do_not_disturb = do_not_disturb ?: false,
            duty_status_reason = duty_status_reason,
            emails = emails ?: emptyList(),
            experiments = experiments ?: emptyList(),
            external_transfer_enabled = plan?.external_transfer_enabled ?: false,
            extension = extension,
            first_name = first_name,
            forward_to_contact = forward_to_contact_key,
            group_details = group_details?.map {
                // Unlike dids or emails, a null group_details list stays null rather than becoming
                // empty, because the safe call skips the map.
                it.asStoreModel()
            },
            has_callai = has_callai ?: false,
            id = id,
            image_url = image_url,
            international_calling_disabled = international_calling_disabled ?: false,
            is_admin = is_admin,
            is_available = is_available,
            is_beta_tester = is_beta_tester,
            is_call_center_operator = is_call_center_operator,
            is_dialpadistan = is_dialpadistan,
            is_free = is_free,
            is_google_admin = is_google_admin,
            is_managing = is_managing,
            is_microsoft_admin = is_microsoft_admin,
            is_on_duty = is_on_duty,
            is_online = is_online,
            is_operator = is_operator,
            is_open = hours_on,
            is_regional_admin = is_regional_admin,
            is_super_admin = is_super_admin,
            ivr_language = ivr_language,
            job_title = job_title,
            key = key,
            language = language,
            last_name = last_name,
            locale = locale,
            location = location,
            muted = muted ?: false,
            name = name,
            no_answer_action = no_answer_action,
            office_id = office_id,
            office_key = office_key,
            on_duty_status = on_duty_status,
            outbound_transfer_enabled = plan?.outbound_transfer_enabled ?: false,
            phones = phones?.toSet() ?: emptySet(),
            pin = pin,
            plan_state = plan?.state,
            presence = presence ?: "online",
            primary_email = primary_email,
            primary_fax = primary_fax,
            primary_phone = primary_phone,
            ring_seconds = ring_seconds,
            ring_settings = ring_settings,
            user_device = user_device?.asStoreModel(),
            short_key = short_key,
            short_name = short_name,
            snooze_duration = snooze_duration,
            snooze_end_time = snooze_end_time,
            state = state,
            status_message = status_message,
            timezone = timezone,
            theme = theme ?: "default",
            uber_phone = uber_phone,
            solvino_id = solvino_id,
            solvino_line_type = solvino_line_type,
            solvino_number = solvino_number,
            solvino_pin = solvino_pin,
            solvino_tos_accepted = solvino_tos_accepted ?: false,
            solvino_url = solvino_url,
            user_id = user_id,
            user_pin = user_pin
        )
    }

    // When checksum is null, no UserChecksum is created, so nothing ties a checksum to short_key.
    // phones joins three detail lists in a fixed order: dids, then phones, then directory phones.
    // Each entry is tagged with this user's key, and any entry whose asStoreModel returns null is
    // dropped. The join is a plain list concatenation, so the same number appearing in two lists
    // is kept twice. A null list counts as empty. Each flag string becomes one UserFlag keyed by
    // key. operatorGroups is always a list, but coachingGroups is null when coaching_teams is
    // missing. The hours map always has all seven day keys, so a null monday_hours is stored as
    // "monday_hours" mapped to an empty list.
    fun asUserWithDetailsAndGroups(checksum: String? = null) = UserWithDetailsAndGroups(
        userWithDetails = UserWithDetails(
            userChecksumData = checksum?.let { UserChecksum(short_key, it) },
            userData = this.asStoreModel(),
            phones = dids_details?.mapNotNull { it.asStoreModel(this.key) }.orEmpty() +
                phones_details?.mapNotNull { it.asStoreModel(this.key) }.orEmpty() +
                directory_phones_details?.mapNotNull { it.asStoreModel(this.key) }.orEmpty(),
            flags = flags?.map { UserFlag(this.key, it) }.orEmpty()
        ),
        operatorGroups = operator_groups.map { it.asStoreModel() },
        coachingGroups = coaching_teams?.map { it.asStoreModel() },
        workingHours = WorkingHours(
            workingHours = mapOf(
                "monday_hours" to (monday_hours ?: emptyList()),
                "tuesday_hours" to (tuesday_hours ?: emptyList()),
                "wednesday_hours" to (wednesday_hours ?: emptyList()),
                "thursday_hours" to (thursday_hours ?: emptyList()),
                "friday_hours" to (friday_hours ?: emptyList()),
                "saturday_hours" to (saturday_hours ?: emptyList()),
                "sunday_hours" to (sunday_hours ?: emptyList())
            )
        )
    )
}
