package com.garbeno.core.data.store.model

/**
 * Auxiliary data class that holds the feed item translation for a feed item.
 */
data class FeedItemTranslation(
    val feedKey: String,
    val date: Long,
    val sourceLanguage: String,
    val targetLanguage: String,
    val text: String?
)
