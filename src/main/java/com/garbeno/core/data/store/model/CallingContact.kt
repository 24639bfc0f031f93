/*
 * Holds a contact as flat fields that can be serialised to JSON, and converts it to and from the
 * domain CallingContact. The company is kept as separate id and name fields and rebuilt on demand,
 * while the contact type is kept as a plain string and parsed through ContactType.fromString. The
 * from factories accept either a domain CallingContact or a DisplayContact. For a DisplayContact,
 * the primary phone number is split into a display string and a dial string.
 */
package com.garbeno.core.data.store.model

import com.garbeno.core.domain.model.ContactCompany
import com.garbeno.core.domain.model.ContactType
import com.garbeno.core.domain.model.DisplayContact
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallingContact(
    val companyId: Long?,
    val companyName: String?,
    val displayName: String?,
    val displayPrimaryPhone: String?,
    val imageUrl: String?,
    val jobTitle: String?,
    val key: String,
    val primaryEmail: String?,
    val primaryPhone: String?,
    val shortName: String?,
    val type: String?
) {
    /**
     * Rebuilt on each access; a null companyId drops the company even when companyName is set, so
     * a name alone does not survive conversion to the domain model.
     */
    private val company: ContactCompany?
        get() = companyId?.let { ContactCompany(it, companyName) }

    fun asDomainModel(): com.garbeno.core.domain.model.CallingContact = com.garbeno.core.domain.model.CallingContact(
        company = company,
        displayName = displayName,
        displayPrimaryPhone = displayPrimaryPhone,
        imageUrl = imageUrl,
        jobTitle = jobTitle,
        key = key,
        primaryEmail = primaryEmail,
        primaryPhone = primaryPhone,
        shortName = shortName,
        type = ContactType.fromString(type)
    )

    companion object {
        fun from(callingContact: com.garbeno.core.domain.model.CallingContact) = CallingContact(
            companyId = callingContact.company?.id,
            companyName = callingContact.company?.name,
            displayName = callingContact.displayName,
            displayPrimaryPhone = callingContact.displayPrimaryPhone,
            imageUrl = callingContact.imageUrl,
            jobTitle = callingContact.jobTitle,
            key = callingContact.key,
            primaryEmail = callingContact.primaryEmail,
            primaryPhone = callingContact.primaryPhone,
            shortName = callingContact.shortName,
            type = callingContact.type.stringValue
        )

        // displayPrimaryPhone takes the number's display string and primaryPhone its dial string,
        // and both are null when the contact has no primary phone number.
        fun from(displayContact: DisplayContact) = CallingContact(
            companyId = displayContact.company?.id,
            companyName = displayContact.company?.name,
            displayName = displayContact.displayName,
            displayPrimaryPhone = displayContact.primaryPhoneNumber?.displayString,
            imageUrl = displayContact.imageUrl,
            jobTitle = displayContact.jobTitle,
            key = displayContact.key,
            primaryEmail = displayContact.primaryEmail,
            primaryPhone = displayContact.primaryPhoneNumber?.dialString,
            shortName = displayContact.shortName,
            type = displayContact.type.stringValue
        )
    }
}
