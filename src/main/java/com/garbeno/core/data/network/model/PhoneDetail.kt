/*
 * Holds a phone entry as received in JSON, with every field optional, and converts it into a store
 * PhoneNumber tied to the given contact key.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.PhoneNumber
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneDetail(
    val country: String?,
    val display: String?,
    val label: String?,
    val label_edited: Boolean?,
    val messages_notification: Boolean?,
    val number: String?
) {
    // Returns null when there is no number to store.
    fun asStoreModel(key: String): PhoneNumber? {

        // For example, a detail with only display set yields null, so callers must be ready to
        // drop such entries.
        val number = this.number ?: return null

        // Absent label_edited and messages_notification become false, not null, in the store
        // model.
        return PhoneNumber(
            country = country,
            display = display,
            label = label,
            labelEdited = label_edited ?: false,
            messages_notification = messages_notification ?: false,
            number = number,
            contactKey = key
        )
    }
}
