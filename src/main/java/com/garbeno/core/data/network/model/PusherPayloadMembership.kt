/*
 * Holds one membership record decoded from a Pusher payload, with Moshi generating its adapter
 * from the annotation. The record is then mapped into the store's ThreadMember. Most fields are
 * nullable, so the mapping fills in defaults before the data reaches the store.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

import com.garbeno.core.data.store.model.ThreadMember

@JsonClass(generateAdapter = true)
data class PusherPayloadMembership(
  val channel_key: String?,
  val channel_short_key: String?,
  val count: Long?,
  val date_accessed: Long,
  val date_added: Long?,
  val date_modified: Long?,
  val feed: FeedItem?,
  val feed_key: String?,
  val feed_target_key: String?,
  val id: String,
  val latest_replies: List<FeedItem>?,
  val member: Contact?,
  val member_key: String?,
  val member_names: List<SimpleThreadMember>?,
  val member_short_key: String?,
  val recent_mention_keys: List<String> = emptyList(),
  val unread: Long?,
  val unread_replies: List<FeedItem>?
) {

  /**
   * Null counts become 0 and null keys become "". A missing date_added falls back to
   * date_accessed, so date_accessed 500 with no date_added gives dateAdded 500. mentionsCount is
   * the size of recent_mention_keys, so three keys give 3.
   */
  fun asThreadMemberStoreModel(memberShortKey: String?): ThreadMember {
    return ThreadMember(
      count = count ?: 0,
      dateAccessed = date_accessed,
      dateAdded = date_added ?: date_accessed,
      dateModified = date_modified,
      feedKey = feed_key ?: "",
      feedTargetKey = feed_target_key ?: "",
      id = id,
      memberKey = member_key ?: "",
      memberNames = member_names?.map { it.asStoreModel() },
      // Prefer the short key from the Pusher payload and fall back to the given one.
      memberShortKey = member_short_key ?: memberShortKey ?: "",
      mentionsCount = recent_mention_keys.size,
      unread = unread ?: 0,
    )
  }
}
