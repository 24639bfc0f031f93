/*
 * Network-side vCard name taken from the JSON key "value". It is empty text when that key is
 * missing.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VcardName(
    @Json(name = "value") val name: String = ""
) {
    /**
     * Copies the text into the store-layer VcardName.
     */
    fun asStoreModel(): com.garbeno.core.data.store.model.VcardName {
        return com.garbeno.core.data.store.model.VcardName(
            name = this.name
        )
    }
}
