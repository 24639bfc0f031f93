/*
 * Moshi-parsed thread membership record that asStoreModel turns into the store-layer ThreadMember.
 * The conversion replaces null counts with zero and reduces the mention keys to a count. It also
 * drops the feed, reply and member contact fields.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

/**
 * The generated adapter uses the snake_case property names as JSON keys. A missing
 * recent_mention_keys falls back to an empty list.
 */
@JsonClass(generateAdapter = true)
data class ThreadMember(
    val count: Long?,
    val date_accessed: Long,
    val date_added: Long,
    val date_modified: Long?,
    val feed: FeedItem?,
    val feed_key: String,
    val feed_target_key: String,
    val id: String,
    val latest_replies: List<FeedItem>?,
    val member: Contact?,
    val member_key: String,
    val member_names: List<SimpleThreadMember>?,
    val member_short_key: String,
    val recent_mention_keys: List<String> = emptyList(),
    val unread: Long?,
    val unread_replies: List<FeedItem>?,
) {
    /**
     * A null count or unread becomes 0L, while dateModified stays null. memberNames maps each
     * entry through its own asStoreModel, and a null list stays null. Example: three
     * recent_mention_keys give mentionsCount 3.
     */
    fun asStoreModel() = com.garbeno.core.data.store.model.ThreadMember(
        count = count ?: 0L,
        dateAccessed = date_accessed,
        dateAdded = date_added,
        dateModified = date_modified,
        feedKey = feed_key,
        feedTargetKey = feed_target_key,
        id = id,
        memberKey = member_key,
        memberNames = member_names?.map { it.asStoreModel() },
        memberShortKey = member_short_key,
        mentionsCount = recent_mention_keys.size,
        unread = unread ?: 0L
    )
}
