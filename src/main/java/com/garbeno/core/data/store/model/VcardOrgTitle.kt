package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

/**
 * Represents info of vCard organization title.
 */
@JsonClass(generateAdapter = true)
data class VcardOrgTitle(
  val orgTitle: String,
)
