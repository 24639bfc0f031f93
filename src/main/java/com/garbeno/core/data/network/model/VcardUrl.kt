/*
 * Network-side vCard URL from the JSON key "value", empty when the key is missing. asStoreModel
 * copies it into the store VcardUrl.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VcardUrl(
    @Json(name = "value") val url: String = ""
) {
    fun asStoreModel(): com.garbeno.core.data.store.model.VcardUrl {
        return com.garbeno.core.data.store.model.VcardUrl(
            url = this.url
        )
    }
}
