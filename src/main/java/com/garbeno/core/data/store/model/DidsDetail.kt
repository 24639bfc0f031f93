/*
 * Describes a phone number record that Moshi can serialize, and converts it into either a domain
 * phone number or a network detail.
 */
package com.garbeno.core.data.store.model

import com.garbeno.core.data.network.model.DidDetail
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DidsDetail(
    val areaCode: String?,
    val country: String?,
    val display: String?,
    val id: String?,
    val isTollFree: Boolean?,
    val label: String?,
    val labelEdited: Boolean?,
    val number: String?
) {
    /**
     * The domain model keeps only four fields. A null number or display becomes an empty string,
     * while country and label may stay null.
     */
    fun asDomainModel(): com.garbeno.core.domain.model.PhoneNumber {
        return com.garbeno.core.domain.model.PhoneNumber(
            country = country,
            dialString = number.orEmpty(),
            displayString = display.orEmpty(),
            label = label
        )
    }

    fun asNetworkModel(): DidDetail {
        return DidDetail(
            area_code = areaCode,
            country = country,
            display = display,
            id = id,
            is_tollfree = isTollFree,
            label = label,
            label_edited = labelEdited,
            number = number
        )
    }
}
