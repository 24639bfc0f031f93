package com.garbeno.core.domain.model

import com.garbeno.common.phone.PhoneNumberFormatter
import android.text.TextUtils

/**
 * Asking for a CallingContact passes on only some fields, and takes both the display string and
 * the dial string from primaryPhoneNumber.
 */
data class DisplayContact(
    val company: ContactCompany?,
    val displayName: String?,
    val firstName: String?,
    val lastName: String?,
    val displayPrimaryFax: String?,
    val imageUrl: String?,
    val jobTitle: String?,
    val key: String,
    val isDialbot: Boolean,
    val localUpdateTimestamp: Long?,
    val phones: List<String>,
    val presence: Presence?,
    val primaryEmail: String?,
    val primaryFax: String?,
    val primaryPhoneNumber: PhoneNumber?,
    val shortName: String?,
    val statusMessage: String?,
    val labels: List<String>,
    val timezone: String?,
    val timezoneLongFormat: String?,
    val type: ContactType,
    val userId: Long?,
    val usersOnly: Boolean,
    val vmDisabled: Boolean,
) {
    /**
     * Returns the CallingContact version of the DisplayContact.
     *
     * @return the CallingContact representation of the contact
     */
    fun asCallingContact() =
        CallingContact(
            company,
            displayName,
            primaryPhoneNumber?.displayString,
            imageUrl,
            jobTitle,
            key,
            primaryEmail,
            primaryPhoneNumber?.dialString,
            shortName,
            type,
        )

    /**
     * Helper method to determine if the display name might actually be the
     * phone number of the contact.
     *
     *
     * This is a guess: the display name counts as a number if it is made up of digits only
     * or contains more than 3 digits. An empty or missing display name never counts.
     *
     */
    private val isDisplayNameLikelyANumber
        get() =
            displayName?.takeIf { it.isNotEmpty() }?.let { name ->
                var digitCount = 0
                // Digits are counted anywhere in the name, so spaces, dashes or a leading plus do
                // not stop a match.
                for (i in name.indices) {
                    if (Character.isDigit(name[i])) {
                        digitCount++
                    }
                }
                // A name made only of digits counts whatever its length, so "911" (3 of 3 digits)
                // counts.
                if (digitCount == name.length) {
                    true
                } else {
                    // A mixed name needs more than 3 digits: "Room 1234" has 4 and counts, "Agent
                    // 007" has 3 and does not.
                    digitCount > 3
                }
            } ?: false

    /**
     * Indicates if the display name is really the number being called.
     *
     * If the display name looks like a number then the formatter is used to check it.
     *
     * @param formatter - used to format the phone number
     * @return true if the display name is actually the phone number
     */
    fun isDisplayNameAPhoneNumber(formatter: PhoneNumberFormatter): Boolean =
        if (displayName.isNullOrEmpty() || !isDisplayNameLikelyANumber) {
            // The formatter is only reached when the name is not empty and looks like a number.
            false
        } else {
            val number = if (displayName[0] == '+') {
                displayName.substring(1)
            } else {
                displayName
            }
            TextUtils.isDigitsOnly(formatter.format(number))
        }
}
