/*
 * Network-side vCard organisation whose "value" may be any JSON value or null. asStoreModel passes
 * that same value to the store VcardOrg.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VcardOrg(
    @Json(name = "value") val org: Any?
) {
    fun asStoreModel(): com.garbeno.core.data.store.model.VcardOrg {
        return com.garbeno.core.data.store.model.VcardOrg(
            org = this.org
        )
    }
}
