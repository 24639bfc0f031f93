/*
 * Holds a phone number's dial and display forms with an optional label and flags for label edits
 * and message notifications.
 */
package com.garbeno.core.domain.model

data class PhoneNumber(
        val country: String? = null,
        val dialString: String,
        val displayString: String,
        val label: String? = null,
        val labelEdited: Boolean = false,
        val messagesNotification: Boolean = false,
) {
    /**
     * True only when country is exactly "dp", so a null country gives false.
     */
    val isDpNumber: Boolean = country == "dp"
}
