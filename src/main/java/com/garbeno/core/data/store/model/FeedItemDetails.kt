package com.garbeno.core.data.store.model

/**
 * Auxiliary data class that holds the feed item details for a feed item.
 */
data class FeedItemDetails(
    val newValue: String,
    val oldValue: String
)
