/*
 * Network form of metadata with two optional strings, mapped one to one onto the store model.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MetaData(
    @Json(name = "type") val type: String?,
    @Json(name = "type1") val type1: String?,
) {

    /**
     * Copies both fields unchanged, nulls included.
     */
    public fun asStoreModel(): com.garbeno.core.data.store.model.MetaData {
        return com.garbeno.core.data.store.model.MetaData(
            type = type,
            type1 = type1,
        )
    }
}
