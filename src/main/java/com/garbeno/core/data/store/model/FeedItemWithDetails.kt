package com.garbeno.core.data.store.model

/**
 * Auxiliary data class that holds the feed item details for a feed item.
 */
data class FeedItemWithDetails(
    val feedItem: FeedItem,
    val contact: FeedItemContact?,
    val senderPhones: List<PhoneNumber>?,
    val targetPhones: List<PhoneNumber>?,
    val recording: Recording?
)
