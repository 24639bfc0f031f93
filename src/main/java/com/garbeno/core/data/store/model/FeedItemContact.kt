/*
 * Holds the contact data for a feed item; only the key is required.
 */
package com.garbeno.core.data.store.model

data class FeedItemContact(
    val displayName: String?,
    val id: Long?,
    val imageUrl: String?,
    val key: String,
    val type: String?
)
