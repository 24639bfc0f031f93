package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

/**
 * Represents info of vCard e-mail.
 */
@JsonClass(generateAdapter = true)
data class VcardEmail(
  val email: String,
)
