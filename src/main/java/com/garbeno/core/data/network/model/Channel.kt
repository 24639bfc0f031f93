/*
 * Describes a channel as received over the network and turns it into either the store model or the
 * domain model. Both conversions fill gaps the same way: a missing date_added becomes 0L, a
 * missing member_count becomes 1, and privacy passes through ChannelPrivacy.fromString. They
 * differ in how they treat display_name and notification state.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.domain.model.ChannelPrivacy
import com.garbeno.core.domain.model.NotifyState
import com.garbeno.core.data.store.model.Channel as StoreChannel
import com.garbeno.core.domain.model.Channel as DomainChannel

import com.squareup.moshi.JsonClass

/**
 * key, short_key and type are non-null, and type falls back to channel when the constructor is
 * called without it.
 */
@JsonClass(generateAdapter = true)
data class Channel(
        val date_added: Long?,
        val description: String?,
        val display_name: String?,
        val display_primary_phone: String?,
        val hashtag: String?,
        val image_url: String?,
        val key: String,
        val member_count: Int?,
        val office_id: Long?,
        val owner_key: String?,
        val privacy: String?,
        val short_key: String,
        val type: String = "channel"
) {

    /**
     * Uses the given notifyState, which defaults to MENTION, and replaces a null display_name with
     * an empty string. For example, a channel with display_name null and member_count null yields
     * an empty name and a count of 1.
     */
    fun asStoreModel(memberId: String, memberKey: String, isMuted: Boolean, notifyState: NotifyState = NotifyState.MENTION): StoreChannel = StoreChannel(
            0,
            date_added ?: 0L,
            description,
            display_name ?: "",
            display_primary_phone,
            false,
            hashtag,
            image_url,
            true,
            isMuted,
            key,
            office_id,
            owner_key,
            type,
            null,
            null,
            member_count ?: 1,
            memberId,
            memberKey,
            0,
            notifyState,
            ChannelPrivacy.fromString(privacy),
            short_key,
            0
    )

    /**
     * Passes display_name through unchanged, so null stays null, and always sets
     * NotifyState.ALWAYS whatever the input.
     */
    fun asDomainModel(): DomainChannel = DomainChannel(
            0,
            date_added ?: 0L,
            description,
            false,
            hashtag,
            key,
            null,
            null,
            display_name,
            display_primary_phone,
            image_url,
            true,
            false,
            member_count ?: 1,
            "",
            "",
            0,
            NotifyState.ALWAYS,
            office_id,
            owner_key,
            ChannelPrivacy.fromString(privacy),
            short_key,
            type,
            0
    )
}
