/*
 * Holds one contact record as stored and turns it into domain models. asDomainModel builds a
 * DisplayContact, relying on private helpers that derive the company, the contact type and the
 * primary phone number from the raw fields. asNotificationContact builds a smaller
 * NotificationContact from the display name, image URL and key. No state is shared and the calls
 * can be made in any order.
 */
package com.garbeno.core.data.store.model

import source.ContactSource
import com.garbeno.core.domain.model.ContactCompany
import com.garbeno.core.domain.model.ContactType
import com.garbeno.core.domain.model.DisplayContact
import com.garbeno.core.domain.model.NotificationContact
import com.garbeno.core.domain.model.PhoneNumber
import com.garbeno.core.domain.model.Presence

/**
 * Only localUpdateTimestamp (-1L) and vmDisabled (null) have defaults, so every other field must
 * be passed when a record is built.
 */
data class BaseContact(val companyId: Long?,
                       val companyName: String?,
                       val contactId: String?,
                       val dateModified: Long,
                       val dialString: String?,
                       val dids: List<String>,
                       val displayName: String?,
                       val displayPrimaryFax: String?,
                       val displayPrimaryPhone: String?,
                       val editable: Boolean,
                       val emails: List<String>,
                       val extension: String?,
                       val firstName: String?,
                       val groupKeys: List<String>,
                       val id: String,
                       val imageUrl: String?,
                       val isDialbot: Boolean?,
                       val isShared: Boolean?,
                       val jobTitle: String?,
                       val key: String,
                       val lastName: String?,
                       val localId: String?,
                       val localUpdateTimestamp: Long = -1L,
                       val location: String?,
                       val owner: String?,
                       val phones: List<String>,
                       val presence: String?,
                       val primaryEmail: String?,
                       val primaryFax: String?,
                       val primaryPhone: String?,
                       val shortName: String?,
                       val state: String,
                       val statusMessage: String?,
                       val timezone: String?,
                       val timezoneLongFormat: String?,
                       val type: String,
                       val urls: List<String>,
                       val userId: Long?,
                       val usersOnly: Boolean,
                       val vmDisabled: Boolean? = null) {

    // A company exists only when companyId is non-null, so a record with companyName "Acme" and a
    // null companyId gets no company; a null companyName is still allowed.
    private fun getCompany(): ContactCompany? = companyId?.let { ContactCompany(it, companyName) }

    // The stored type string is parsed afresh on each call, and any unrecognized value is handled
    // by ContactType.fromString.
    private fun getContactType(): ContactType = ContactType.fromString(type)

    // Only built when both the raw and the display form of the primary phone are present
    private fun getPhoneNumber(): PhoneNumber? {
        val number = primaryPhone ?: return null
        val type = displayPrimaryPhone ?: return null
        // The display string is placed in the PhoneNumber's type field and calling_code is always
        // null, so no country code comes from this record.
        return PhoneNumber(
            number = number,
            type = type,
            calling_code = null
        )
    }

    // Nullable flags collapse to false, so a null isDialbot or vmDisabled reads as false. Presence
    // is parsed only when the stored string is non-null, and contactSource is the ContactSource
    // object itself rather than a field of this record.
    fun asDomainModel(): DisplayContact = DisplayContact(
        company = getCompany(),
        displayName = displayName,
        firstName = firstName,
        lastName = lastName,
        displayPrimaryFax = displayPrimaryFax,
        imageUrl = imageUrl,
        jobTitle = jobTitle,
        key = key,
        isDialbot = isDialbot ?: false,
        localUpdateTimestamp = localUpdateTimestamp,
        phones = phones,
        presence = presence?.let { Presence.fromStoreModel(it) },
        primaryEmail = primaryEmail,
        primaryFax = primaryFax,
        primaryPhone = getPhoneNumber(),
        shortName = shortName,
        statusMessage = statusMessage,
        contactSource = ContactSource,
        timezone = timezone,
        timezoneLongFormat = timezoneLongFormat,
        type = getContactType(),
        userId = userId,
        usersOnly = usersOnly,
        vmDisabled = vmDisabled ?: false,
    )

    // Only displayName, imageUrl and key are copied, so the two nullable ones may arrive as null.
    fun asNotificationContact(): NotificationContact = NotificationContact(
        displayName = displayName,
        imageUrl = imageUrl,
        key = key
    )
}
