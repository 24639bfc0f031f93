package com.garbeno.core.data.store.model

/**
 * Auxiliary data class that holds the translation for a feed item.
 */
data class FeedItemWithTranslation(
    val feedItem: FeedItem,
    val translation: FeedItemTranslation?
)
