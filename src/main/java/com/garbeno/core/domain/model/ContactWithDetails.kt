package com.garbeno.core.domain.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class ContactWithDetails(
    /** Raw [DisplayContact]. */
    val contact: DisplayContact,
    /** Raw [ContactAffinity]. */
    val affinity: ContactAffinity,
    /** Raw [PhoneNumber] list associated to the contact. */
    val phoneNumbers: List<PhoneNumber>,
    /** Set of group details IDs associated to the contact.*/
    val groupDetailsIds: Set<String>?,
    /** Assistant contacts keys */
    val assistants: List<String>,
    /** Executive contacts keys */
    val executives: List<String>,
    val workingHours: ContactWorkingHours?
) {
    /**
     * Blocked as soon as any number is blocked; an empty set means not blocked.
     */
    val isBlocked = affinity.blockedNumbers.isNotEmpty()
    /**
     * Spam is flagged either by a spam number or by a "spam" tag, whichever is present.
     */
    val isSpam = affinity.spamNumbers.isNotEmpty() || affinity.tags.contains("spam")

    /**
     * True when the contact has exactly one number and either no display name or a name equal to
     * that number's display string, so the entry is just a saved number.
     */
    fun isContactJustASavedPhoneNumber() = phoneNumbers.size == 1 &&
            (contact.displayName == null || contact.displayName == phoneNumbers[0].displayString)

    /** See [filterFakeContact] */
    internal val isFake = contact.key.isEmpty()

    companion object {
        // Builds a placeholder with only a display name; its key is empty, so isFake is true and
        // filterFakeContact drops it.
        fun createTempContact(displayName: String): ContactWithDetails {
            return ContactWithDetails(
                contact = DisplayContact(
                    null, displayName, null, null, null, "", "", "", false, null, emptyList(),
                    null, null, null, null, "", "", emptyList(), null, null, ContactType.USER, null, true, true,
                ),
                affinity = ContactAffinity(
                    0L, emptyMap(), true, "", false, "", false, false, false, ContactSmsErrorDetails.UNKNOWN,
                    emptyMap(), emptyList(), "", 0
                ),
                phoneNumbers = emptyList(),
                groupDetailsIds = null,
                assistants = emptyList(),
                executives = emptyList(),
                workingHours = null,
            )
        }
    }
}

/**
 * Null object pattern: a fake contact (one with an empty key) stands in for missing
 * contact details; this drops such contacts from the flow.
 */
fun Flow<ContactWithDetails>.filterFakeContact() = flow<ContactWithDetails> {
    // Contacts pass through in order; fake ones are skipped without ending the flow.
    collect {
        if (!it.isFake) emit(it)
    }
}
