/*
 * Holds two optional strings, type and type1, read and written through MetaDataJsonAdapter.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaData (
    val type: String?,
    val type1: String?
)
