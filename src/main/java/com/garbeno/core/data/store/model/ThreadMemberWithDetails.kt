/*
 * Pairs a thread member with its feed item, which may be absent.
 */
package com.garbeno.core.data.store.model

data class ThreadMemberWithDetails(
    val feedItem: FeedItem?,
    val threadMember: ThreadMember
)
