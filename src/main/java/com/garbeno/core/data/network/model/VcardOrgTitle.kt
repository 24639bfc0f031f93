/*
 * Network-side vCard organisation title from the JSON key "value", empty when the key is absent.
 * asStoreModel copies it into the store VcardOrgTitle.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VcardOrgTitle(
    @Json(name = "value") val orgTitle: String = ""
) {
    fun asStoreModel(): com.garbeno.core.data.store.model.VcardOrgTitle {
        return com.garbeno.core.data.store.model.VcardOrgTitle(
            orgTitle = this.orgTitle
        )
    }
}
