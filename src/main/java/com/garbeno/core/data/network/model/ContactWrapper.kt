/*
 * Holds exactly one non-null Contact, read from and written under the JSON key "contact".
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactWrapper(
    val contact: Contact,
)
