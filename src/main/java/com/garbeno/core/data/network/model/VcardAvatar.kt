/*
 * Wraps one avatar URL read from a JSON object's value key and converts it to the store avatar
 * model.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.VcardAvatar as StoreVcardAvatar
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VcardAvatar(
    @Json(name = "value") val url: String = "",
) {

    fun asStoreModel(): StoreVcardAvatar =
        StoreVcardAvatar(url)
}
