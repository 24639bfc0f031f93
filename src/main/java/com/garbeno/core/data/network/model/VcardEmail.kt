/*
 * Wraps one email address read from a JSON object's value key and converts it to the store email
 * model.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.VcardEmail as StoreVcardEmail
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VcardEmail(
    @Json(name = "value") val email: String = "",
) {

    fun asStoreModel(): StoreVcardEmail =
        StoreVcardEmail(email)
}
