/*
 * Network form of a recording with a required id; asStoreModel copies its five fields, nulls
 * included, into the store model in the same order.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.Recording as StoreRecording
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recording(
  val date: Long?,
  val duration: Long?,
  val id: String,
  val recording_url: String?,
  val transcription_text: String?,
) {
  fun asStoreModel(): StoreRecording =
      StoreRecording(
          date,
          duration,
          id,
          recording_url,
          transcription_text,
      )
}
