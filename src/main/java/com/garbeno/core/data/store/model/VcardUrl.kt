/*
 * Holds one URL string, read and written by VcardUrlJsonAdapter.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VcardUrl(val url: String)
