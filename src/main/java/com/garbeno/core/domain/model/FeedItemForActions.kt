package com.garbeno.core.domain.model

/**
 * Represents all the information needed to display the feed item options (Actions).
 */

data class FeedItemForActions(
    val canCopyText: Boolean,
    val canDelete: Boolean,
    val canDirectReply: Boolean,
    val canEdit: Boolean,
    val canMarkAsUnread: Boolean,
    val canStar: Boolean,
    val canStartThread: Boolean,
    val contactType: ContactType,
    val feedDate: Long,
    val feedKey: String,
    val hasAiData: Boolean,
    val hasThread: Boolean,
    val isFailed: Boolean,
    val isFlagged: Boolean,
    val isRemindersEnabled: Boolean,
    val isShareMessageLinkEnabled: Boolean,
    val key: String,
    val originalLanguage: String?,
    val reactions: Map<String, Reaction>?,
    val recentReactions: List<String>?,
    val text: String,
    val timestamp: String? = null,
    val threadFollowAction: ThreadFollowAction,
)
