/*
 * Holds one channel's data as an immutable value, with two names derived from shortKey when the
 * object is built. The secondary constructor makes a draft channel from a description, name, owner
 * and privacy. All its counts are zero, key, shortKey, memberId and memberKey are empty, it is
 * active and unmuted, notifies ALWAYS and has type "channel".
 */
package com.garbeno.core.domain.model

/**
 * Class [Channel] that holds a Channel entity
 */
data class Channel(
    val count: Int,
    val dateAdded: Long,
    val description: String?,
    val favorite: Boolean,
    val hashtag: String?,
    val key: String,
    val dateAccessed: Long?,
    val dateModified: Long?,
    val displayName: String?,
    val displayPrimaryPhone: String?,
    val imageUrl: String?,
    val isActive: Boolean,
    val isMuted: Boolean,
    val memberCount: Int,
    val memberId: String,
    val memberKey: String,
    val mentionCount: Int,
    val notify: NotifyState,
    val officeId: Long?,
    val ownerKey: String?,
    val privacy: ChannelPrivacy,
    val shortKey: String,
    val type: String,
    val unread: Int
) {
    /**
     * Swaps every colon in shortKey for a hyphen, so shortKey "a:b" gives "a-b".
     */
    val ablyChannelName: String = shortKey.replace(':', '-')

    /**
     * Same hyphen form with a "private-" prefix, so "a:b" becomes "private-a-b"; it is built even
     * for public channels.
     */
    val privateChannelName: String = "private-${shortKey.replace(':', '-')}"

    /**
     * Worked out on first read and cached, and true only for ChannelPrivacy.PRIVATE.
     */
    val isPrivateChannel: Boolean by lazy { privacy == ChannelPrivacy.PRIVATE }

    // constructor to create new Channel
    constructor(
        description: String?, name: String?, ownerKey: String?, privacy: ChannelPrivacy
    ): this (
        count = 0,
        dateAdded = 0L,
        description = description,
        favorite = false,
        hashtag = null,
        key = "",
        dateAccessed = null,
        dateModified = null,
        displayName = name ?: "",
        displayPrimaryPhone = null,
        imageUrl = null,
        isActive = true,
        isMuted = false,
        memberCount = 0,
        memberId = "",
        memberKey = "",
        mentionCount = 0,
        notify = NotifyState.ALWAYS,
        officeId = null,
        ownerKey = ownerKey,
        privacy = privacy,
        shortKey = "",
        type = "channel",
        unread = 0
    )
}
