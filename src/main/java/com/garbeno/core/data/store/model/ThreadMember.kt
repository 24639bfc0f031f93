/*
 * Per-member thread record holding access dates, member names and unread and mention counters.
 */
package com.garbeno.core.data.store.model

data class ThreadMember(
    val count: Long,
    val dateAccessed: Long,
    val dateAdded: Long,
    val dateModified: Long?,
    val feedKey: String,
    val feedTargetKey: String,
    val id: String,
    val memberKey: String,
    val memberNames: List<SimpleThreadMember>?,
    val memberShortKey: String,
    val mentionsCount: Int,
    val unread: Long
) {
    /**
     * Set once at construction: true when mentionsCount or unread is above zero.
     */
    val hasUnread: Boolean = mentionsCount > 0 || unread > 0
}
