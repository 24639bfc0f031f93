/*
 * Composer message payload: every field has a default, so JSON lacking any key still decodes
 * through the paired Moshi adapter.
 */
package com.garbeno.composer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message (
  val imageUrl: String = "",
  val ignoredRichMediaUrls: List<String> = ArrayList(),
  val mmsAttachments: MutableList<Mms> = ArrayList(),
  val mmsParams: MutableMap<Any, Any> = LinkedHashMap(),
  val params: MutableMap<String, String?> = LinkedHashMap(),
  val text: String = ""
)
