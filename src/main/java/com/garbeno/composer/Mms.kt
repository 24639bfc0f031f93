package com.garbeno.composer

import com.squareup.moshi.JsonClass

/**
 * An MMS attachment: the content uri and, when known, its MIME type.
 */
@JsonClass(generateAdapter = true)
data class Mms(
  val uri: String = "",
  val mimeType: String? = null
)
