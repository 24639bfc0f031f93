package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

/**
 * Represents info of vCard phone number.
 */
@JsonClass(generateAdapter = true)
data class VcardPhoneNumber(
  val phoneNumber: String,
  val meta: MetaData?,
)
