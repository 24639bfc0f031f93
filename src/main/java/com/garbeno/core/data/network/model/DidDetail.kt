/*
 * Carries one phone number entry from JSON and maps it to two store models, one copying every
 * field and one tied to a contact key.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.DidsDetail
import com.garbeno.core.data.store.model.PhoneNumber

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DidDetail(
    val area_code: String?,
    val country: String?,
    val display: String?,
    val id: String?,
    val is_tollfree: Boolean?,
    val label: String?,
    val label_edited: Boolean?,
    val number: String?
) {
    /**
     * Arguments are positional in this class's field order, so they line up only while
     * DidsDetail's parameters keep that order.
     */
    fun asStoreDidsModel(): DidsDetail {
        return DidsDetail(
            area_code,
            country,
            display,
            id,
            is_tollfree,
            label,
            label_edited,
            number,
        )
    }

    /**
     * Returns null when number is null; otherwise id is dropped, null booleans become false and
     * key becomes contactKey, so is_tollfree = null yields isTollfree = false.
     */
    fun asStoreModel(key: String): PhoneNumber? {
        return number?.let {
            PhoneNumber(
                areaCode = area_code,
                country = country,
                display = display,
                isTollfree = is_tollfree ?: false,
                label = label,
                labelEdited = label_edited ?: false,
                number = it,
                contactKey = key,
            )
        }
    }
}
