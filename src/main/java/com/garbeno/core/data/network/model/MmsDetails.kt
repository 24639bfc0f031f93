/*
 * Network form of MMS details with one required type string, copied unchanged into the store
 * model.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MmsDetails(
    val type: String,
) {
    
    public fun toStoreModel(): com.garbeno.core.data.store.model.MmsDetails {
        return com.garbeno.core.data.store.model.MmsDetails(
            type = type,
        )
    }
}
