package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

/**
 * Represents info of vCard name.
 */
@JsonClass(generateAdapter = true)
data class VcardName(
  val name: String,
)
