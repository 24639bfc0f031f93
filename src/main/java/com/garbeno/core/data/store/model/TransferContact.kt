/*
 * Contact record with three required strings, read and written as JSON by its Moshi adapter.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferContact(
    val displayName: String,
    val imageUrl: String,
    val key: String
)
