package com.garbeno.core.data.network.model

import com.garbeno.core.domain.model.ChannelPrivacy
import com.garbeno.core.domain.model.NotifyState
import com.squareup.moshi.JsonClass

/**
 * Defines a client data object representing a Member of a Channel
 *
 * @property [channel] the details of a channel
 * @property [date_accessed] the timestamp of the last time the channel was accessed
 * @property [date_modified] the timestamp of the last time the channel was modified
 * @property [favorite] [true] if the channel is marked as favorite for the user
 * @property [id] the identifier relating to the member in context
 * @property [is_muted] [true] if the channel is muted for the user
 * @property [member] the details of a person
 * @property [member_key] the unique identifier of the user
 * @property [notify] the notification settings applied to the related user
 * @property [recent_mention_keys] the list of mentions received
 * @property [unread] the count of unread messages in that channel for that user
 */
@JsonClass(generateAdapter = true)
data class ChannelMember(
        val channel: Channel?,
        val channel_short_key: String,
        val count: Int?,
        val date_accessed: Long = 0L,
        val date_modified: Long = 0L,
        val favorite: Boolean?,
        val id: String,
        val is_muted: Boolean,
        val member: Member?,
        val member_key: String,
        val notify: String = "mention",
        val recent_mention_keys: List<String> = emptyList(),
        val unread: Int?
) {
    /**
     * Positional arguments must follow the store Channel's parameter order; a reorder there
     * compiles but puts values in the wrong fields when neighbouring types match.
     */
    fun asStoreModel(): com.garbeno.core.data.store.model.Channel = com.garbeno.core.data.store.model.Channel(
            count ?: 0,
            channel?.date_added ?: 0L,
            channel?.description,
            channel?.display_name ?: "",
            channel?.display_primary_phone,
            favorite ?: false,
            channel?.hashtag,
            channel?.image_url,
            true, // is a member
            is_muted,
            channel?.key ?: "",
            channel?.office_id,
            channel?.owner_key,
            channel?.type ?: "channel",
            date_accessed,
            date_modified,
            channel?.member_count ?: 1,
            id,
            member_key,
            recent_mention_keys.size,
            NotifyState.fromString(notify),
            ChannelPrivacy.fromString(channel?.privacy),
            channel_short_key,
            unread ?: if ((count ?: 0) > 0) 1 else 0
    )
}
