/*
 * Network form of a reaction; asStoreModel fills gaps with -1, empty lists and 0, and marks it
 * reacted when has_reacted is true or keys contains userKey.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.Reaction as StoreReaction
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Reaction(
  val date_added: Long?,
  val has_reacted: Boolean?,
  val ids: List<Long>?,
  val keys: List<String>?,
  val num: Long?,
) {
  fun asStoreModel(userKey: String? = null): StoreReaction =
      StoreReaction(
          date_added ?: -1L,
          has_reacted == true || keys?.contains(userKey) == true,
          ids ?: emptyList(),
          keys ?: emptyList(),
          num ?: 0L
      )
}
