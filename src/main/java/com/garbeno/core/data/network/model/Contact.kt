/*
 * Turns a decoded JSON contact payload into the store-layer records built from it.
 * asContactWithDetails is the composite path. It first builds the affinity record and gives up
 * with null if that fails, then the base contact, then the phone details, the assistant and
 * executive links and the working hours. Every child record is keyed by the contact's key.
 * asFeedItemContact and asCallingContact build smaller records from the same fields, and the
 * companion holds sets of JSON field names used for contact-center lists.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.BaseContact
import com.garbeno.core.data.store.model.CallingContact
import com.garbeno.core.data.store.model.ContactAffinity
import com.garbeno.core.data.store.model.ContactAssistant
import com.garbeno.core.data.store.model.ContactExecutive
import com.garbeno.core.data.store.model.ContactWithDetails
import com.garbeno.core.data.store.model.ContactWorkingHours
import com.garbeno.core.data.store.model.WorkingHours
import com.squareup.moshi.JsonClass

/**
 * Property names match the JSON keys one to one. key is the only non-null property without a
 * default, so the generated Moshi adapter rejects a payload that lacks it. last_message is the
 * only property with a default, null.
 */
@JsonClass(generateAdapter = true)
data class Contact(
    val abbr: String?,
    val account_type: String?,
    val affinity: Long?,
    val affinity_key_name: String?,
    val blocked_numbers: Map<String, String>?,
    val call_center_count: Int?,
    val can_sms: Boolean?,
    val company_id: Long?,
    val company_name: String?,
    val contact_id: String?,
    val contact_key: String?,
    val contacts: List<Contact>?,
    val country: String?,
    val date_description: Long?,
    val date_messaged: Long?,
    val date_modified: Long?,
    val deletable: Boolean?,
    val description: String?,
    val description_details: DescriptionDetails?,
    val dial_string: String?,
    val dids: List<String>?,
    val dids_details: List<DidDetail>?,
    val directory_phones: List<String>?,
    val directory_phones_details: List<DidDetail>?,
    val display_name: String?,
    val display_primary_fax: String?,
    val display_primary_phone: String?,
    val display_uber_phone: String?,
    val duty_status_reason: String?,
    val duty_status_started: Long?,
    val editable: Boolean?,
    val emails: List<String>?,
    val extension: String?,
    val favorite: Boolean?,
    val first_name: String?,
    val group_details: List<GroupDetails>?,
    val group_keys: List<String>?,
    val id: String?,
    val image_url: String?,
    val inbox: Boolean?,
    val is_admin: Boolean?,
    val is_available: Boolean?,
    val is_dialbot: Boolean?,
    val is_dialpadistan: Boolean?,
    val is_free: Boolean?,
    val is_google_admin: Boolean?,
    val is_member: Boolean?,
    val is_microsoft_admin: Boolean?,
    val is_muted: Boolean?,
    val is_on_duty: Boolean?,
    val is_online: Boolean?,
    val is_operator: Boolean?,
    val is_regional_admin: Boolean?,
    val is_shared: Boolean?,
    val is_super_admin: Boolean?,
    val is_target: Boolean?,
    val is_user: Boolean?,
    val job_title: String?,
    val key: String,
    val last_message: LastMessage? = null,
    val last_name: String?,
    val locale: String?,
    val local_id: String?,
    val location: String?,
    val muted: Boolean?,
    val name: String?,
    val on_duty_started: Long?,
    val on_duty_status: String?,
    val owner: String?,
    val owner_id: String?,
    val phones: List<String>?,
    val phones_details: List<PhoneDetail>?,
    val preferred_operator_key: String?,
    val preferred_operator_display_name: String?,
    val presence: String?,
    val primary_email: String?,
    val primary_fax: String?,
    val primary_phone: String?,
    val pstn_only: Boolean?,
    val remote_service: String?,
    val selected_caller_id: String?,
    val selected_fax: String?,
    val selected_phone: String?,
    val short_key: String?,
    val short_name: String?,
    val sms_error_details: String?,
    val spam_numbers: Map<String, String>?,
    val staff: Boolean?,
    val staff_details: StaffDetails?,
    val state: String?,
    val status_message: String?,
    val switch_only: Boolean?,
    val tags: List<String>?,
    val target_key: String?,
    val timezone: String?,
    val timezone_long_format: String?,
    val type: String?,
    val uber_phone: String?,
    val unread: Int?,
    val urls: List<String>?,
    val user_id: Long?,
    val user_mode: String?,
    val users_only: Boolean?,
    val vm_disabled: Boolean?,
    val working_hours: Map<String, List<String>>?,
) {
    // orientation and text are required when last_message is present, while mms_url may be absent.
    @JsonClass(generateAdapter = true)
    data class LastMessage(
        val orientation: String,
        val text: String,
        val mms_url: String? = null,
    )

    // Returns null only when asContactAffinity rejects the payload, so relaxedAffinity decides
    // whether a contact with no affinity data is kept.
    fun asContactWithDetails(relaxedAffinity: Boolean = false): ContactWithDetails? {
        val contactAffinity = asContactAffinity(relaxedAffinity) ?: return null
        val contactDetails = asStoreModel()

        /**
         * The three lists are concatenated in a fixed order: dids first, then directory phones,
         * then phones. Entries whose conversion returns null are dropped, and repeats across lists
         * are kept, so 2 dids, 0 directory phones and 1 phone give 3 entries.
         */
        val dids = dids_details?.mapNotNull { it.asStoreModel(key) }.orEmpty()
        val directoryPhones = directory_phones_details?.mapNotNull { it.asStoreModel(key) }.orEmpty()
        val phones = phones_details?.mapNotNull { it.asStoreModel(key) }.orEmpty()
        val phoneDetails = dids + directoryPhones + phones

        /**
         * A missing staff_details or a missing key list yields an empty set, not null.
         */
        val assistants = staff_details?.assistants?.map { ContactAssistant(contactKey = key, assistantKey = it) }?.toSet() ?: emptySet()
        val executives = staff_details?.executives?.map { ContactExecutive(contactKey = key, executiveKey = it) }?.toSet() ?: emptySet()

        /**
         * Stays null when working_hours is absent, but an empty map still produces a record.
         */
        val workingHours = working_hours?.let {
            ContactWorkingHours(contactKey = key, workingHours = WorkingHours(it))
        }

        return ContactWithDetails(
            affinity = contactAffinity,
            contact = contactDetails,
            assistants = assistants,
            executives = executives,
            phoneNumbers = phoneDetails,
            workingHours = workingHours,
        )
    }

    // In strict mode both affinity and target_key must be present. In relaxed mode the gaps are
    // filled: affinity 5 with no target_key returns null when strict, but gives affinity 5 and
    // targetKey "" when relaxed.
    fun asContactAffinity(relaxedAffinity: Boolean): ContactAffinity? {
        if (!relaxedAffinity && (affinity == null || target_key == null)) return null

        // When fields are absent, canSMS defaults to true, the other flags default to false,
        // unread defaults to 0 and tags defaults to an empty list. blockedNumbers and spamNumbers
        // may stay null.
        return ContactAffinity(
            affinity = affinity ?: 0L,
            blockedNumbers = blocked_numbers,
            canSMS = can_sms ?: true,
            contactKey = key,
            dateDescription = date_description,
            isDeletable = deletable ?: false,
            description = description,
            descriptionDetails = description_details?.let {
                // The name is fully qualified because the unqualified DescriptionDetails in this
                // package is the network type of description_details.
                com.garbeno.core.data.store.model.DescriptionDetails(
                    direction = it.description_direction,
                    type = it.description_type,
                )
            },
            isEditable = editable ?: false,
            isFavorite = favorite ?: false,
            isMuted = is_muted ?: false,
            smsErrorDetails = sms_error_details,
            spamNumbers = spam_numbers,
            tags = tags.orEmpty(),
            targetKey = target_key ?: "",
            unread = unread ?: 0,
        )
    }

    // The arguments are positional, so their order must follow the FeedItemContact constructor's
    // parameter order.
    fun asFeedItemContact(): com.garbeno.core.data.store.model.FeedItemContact {
        return com.garbeno.core.data.store.model.FeedItemContact(display_name, user_id, image_url, key, type)
    }

    // Fields that the store model needs as non-null get fallbacks: date_modified becomes 0, id,
    // state and type become "", and list fields become empty lists. The remaining nullable fields
    // pass through unchanged.
    fun asStoreModel(): BaseContact {
        return BaseContact(
            companyId = company_id,
            companyName = company_name,
            contactId = contact_id,
            dateModifiedMicros = date_modified ?: 0L,
            dialString = dial_string,
            dids = dids.orEmpty(),
            displayName = display_name,
            displayPrimaryFax = display_primary_fax,
            displayPrimaryPhone = display_primary_phone,
            editable = editable ?: false,
            emails = emails.orEmpty(),
            extension = extension,
            firstName = first_name,
            groupKeys = group_keys.orEmpty(),
            id = id ?: "",
            imageUrl = image_url,
            isDialBot = is_dialbot,
            isShared = is_shared,
            jobTitle = job_title,
            key = key,
            lastName = last_name,
            localId = local_id,
            location = location,
            owner = owner,
            phones = phones.orEmpty(),
            presence = presence,
            primaryEmail = primary_email,
            primaryFax = primary_fax,
            primaryPhone = primary_phone,
            shortName = short_name,
            state = state ?: "",
            statusMessage = status_message,
            timezone = timezone,
            timezoneLongFormat = timezone_long_format,
            type = type ?: "",
            urls = urls.orEmpty(),
            userId = user_id,
            usersOnly = users_only ?: false,
            isVmDisabled = vm_disabled,
        )
    }

    // Unlike asStoreModel, type is passed through as nullable here, with no "" fallback.
    fun asCallingContact(): CallingContact {
        return CallingContact(
            companyId = company_id,
            companyName = company_name,
            displayName = display_name,
            displayPrimaryPhone = display_primary_phone,
            imageUrl = image_url,
            jobTitle = job_title,
            key = key,
            primaryEmail = primary_email,
            primaryPhone = primary_phone,
            shortName = short_name,
            type = type,
        )
    }

    companion object {
        /**
         * Nine field names, all matching property names of Contact.
         */
        val newContactCenterProjection = setOf(
            "key",
            "display_name",
            "image_url",
            "date_description",
            "description",
            "description_details",
            "presence",
            "unread",
            "target_key",
        )

        /**
         * Set union adds the two message fields, giving eleven names; a name already present would
         * not be duplicated.
         */
        val newContactCenterWithLastMessageProjection = newContactCenterProjection + "last_message" + "date_messaged"
    }
}
