/*
 * Network-side vCard phone number: text from "value", empty when absent, plus optional metadata
 * from "meta". asStoreModel converts the metadata through its own asStoreModel and keeps null as
 * null.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VcardPhoneNumber(
    @Json(name = "value") val phoneNumber: String = "",
    @Json(name = "meta") val meta: MetaData?
) {
    fun asStoreModel(): com.garbeno.core.data.store.model.VcardPhoneNumber {
        return com.garbeno.core.data.store.model.VcardPhoneNumber(
            phoneNumber = this.phoneNumber,
            meta = this.meta?.asStoreModel(),
        )
    }
}
