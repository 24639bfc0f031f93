package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

/**
 * Represents info of vCard avatar.
 */
@JsonClass(generateAdapter = true)
data class VcardAvatar(
  val url: String,
)
