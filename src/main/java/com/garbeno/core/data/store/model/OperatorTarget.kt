/*
 * Describes an operator target by its required key plus optional display name, phone, image URL,
 * email and type; missing optional values default to null.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OperatorTarget (
    val displayName: String? = null,
    val displayPrimaryPhone: String? = null,
    val imageUrl: String? = null,
    val key: String,
    val primaryEmail: String? = null,
    val type: String? = null
)
