/*
 * Member name entry with three required strings; Moshi generates its JSON adapter from the
 * annotation.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleThreadMember(
    val displayName: String,
    val key: String,
    val shortName: String
)
