/*
 * Phone number store record, linked to a contact by contactKey, that asDomainModel converts into
 * the domain PhoneNumber.
 */
package com.garbeno.core.data.store.model

data class PhoneNumber(
    val areaCode: String? = null,
    val country: String?,
    val display: String?,
    val isTollfree: Boolean = false,
    val label: String? = null,
    val labelEdited: Boolean = false,
    val messages_notification: Boolean = false,
    val number: String,
    val contactKey: String
) {
    /**
     * Passes six fields in order; areaCode, isTollfree and contactKey are dropped, and a null
     * display becomes an empty string.
     */
    fun asDomainModel() = com.garbeno.core.domain.model.PhoneNumber(
        country,
        number,
        display.orEmpty(),
        label,
        labelEdited,
        messages_notification
    )
}
