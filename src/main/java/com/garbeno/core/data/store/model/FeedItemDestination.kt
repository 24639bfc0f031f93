/*
 * Works out where a feed item belongs from its parent key and its feed key.
 */
package com.garbeno.core.data.store.model

/**
 * Enum class that represents the destination records for [FeedItem]
 * */
enum class FeedItemDestination {
    Conversation,
    Channel,
    Thread;

    companion object {

        fun fromFeedItem(feedItem: FeedItem): FeedItemDestination {
            val parentKey = feedItem.feedParentKey
            // The order of these checks matters: a non-empty parent key makes the item a Thread,
            // even when its feed key contains "_Channel:".
            return when {
                !parentKey.isNullOrEmpty() -> Thread
                feedItem.feedKey.contains("_Channel:") -> Channel
                else -> Conversation
            }
        }
    }
}
