/*
 * Holds a channel as kept in the data layer and turns it into the domain Channel through
 * asDomainModel, copying each field by name. The nullable modification and access dates also get
 * zero-defaulted views, which channelPriorityComparator in the same package uses for sorting.
 */
package com.garbeno.core.data.store.model

import com.garbeno.core.domain.model.ChannelPrivacy
import com.garbeno.core.domain.model.NotifyState
import com.garbeno.core.domain.model.Channel as DomainChannel

data class Channel(
    val count: Int,
    val dateAdded: Long,
    val description: String?,
    val displayName: String?,
    val displayPrimaryPhone: String?,
    val favorite: Boolean,
    val hashtag: String?,
    val imageUrl: String?,
    val isActive: Boolean,
    val isMuted: Boolean,
    val key: String,
    val officeId: Long?,
    val ownerKey: String?,
    val type: String,
    val dateAccessed: Long?,
    val dateModified: Long?,
    val memberCount: Int,
    val memberId: String,
    val memberKey: String,
    val mentionCount: Int,
    val notify: NotifyState,
    val privacy: ChannelPrivacy,
    val shortKey: String,
    val unread: Int,
) {

    /**
     * A missing modification date counts as 0, so such channels sort last when the comparator
     * orders newest first.
     */
    val safeDateModified: Long
        get() = dateModified ?: 0

    /**
     * The last-access date gets the same zero default, which the priority comparator uses to put
     * the most recently accessed channels first.
     */
    val safeDateAccessed: Long
        get() = dateAccessed ?: 0

    fun asDomainModel(): DomainChannel {
        // Only displayName changes shape: null becomes an empty string, and the nullable dates
        // pass through unchanged.
        return DomainChannel(
            count = count,
            dateAdded = dateAdded,
            description = description,
            favorite = favorite,
            hashtag = hashtag,
            key = key,
            dateAccessed = dateAccessed,
            dateModified = dateModified,
            displayName = displayName.orEmpty(),
            displayPrimaryPhone = displayPrimaryPhone,
            imageUrl = imageUrl,
            isActive = isActive,
            isMuted = isMuted,
            memberCount = memberCount,
            memberId = memberId,
            memberKey = memberKey,
            mentionCount = mentionCount,
            notify = notify,
            officeId = officeId,
            ownerKey = ownerKey,
            privacy = privacy,
            shortKey = shortKey,
            type = type,
            unread = unread
        )
    }
}
