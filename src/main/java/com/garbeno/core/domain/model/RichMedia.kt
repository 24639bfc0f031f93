/*
 * Defines one immutable value type that gathers the optional attributes of a single rich media
 * item, drawing on store-layer models for vCard attributes, meeting calls, message link details
 * and channel invite users. No logic runs here: callers build instances and read their fields.
 */
package com.garbeno.core.domain.model

import com.garbeno.core.data.store.model.ChannelInviteUser
import com.garbeno.core.data.store.model.MeetingsCall
import com.garbeno.core.data.store.model.MessageLinkDetails
import com.garbeno.core.data.store.model.VcardAttrs

/**
 * Only type has no default, so every constructor call must supply it. All other fields are
 * optional. userId and userKey are the only non-null fields with defaults, 0L and an empty string,
 * so readers need no null check for them. Every other field is nullable and defaults to null,
 * lists included. As a data class, equals, hashCode, toString and copy cover every constructor
 * property. Two instances differing in any one field therefore compare unequal, and copy(title =
 * ...) returns a changed instance while the original stays unchanged.
 */
data class RichMedia(
    val accessNumber: String? = null,
    val areaCode: String? = null,
    val attrs: VcardAttrs? = null,
    val meetingsCall: MeetingsCall? = null,
    val category: String? = null,
    val channelInviteUsers: List<ChannelInviteUser>? = null,
    val channelKey: String? = null,
    val channelName: String? = null,
    val channelPrivacy: ChannelPrivacy? = null,
    val channelShortKey: String? = null,
    val codeBlock: String? = null,
    val contactKey: String? = null,
    val country: String? = null,
    val description: String? = null,
    val destRoomUrl: String? = null,
    val display: String? = null,
    val displayAccessNumber: String? = null,
    val displayName: String? = null,
    val end: Int? = null,
    val experiments: List<String>? = null,
    val favicon: String? = null,
    val feedDate: Long? = null,
    val feedKey: String? = null,
    val feedParentKey: String? = null,
    val feedType: String? = null,
    val firstName: String? = null,
    val flags: List<String>? = null,
    val groupStyle: GroupStyle? = null,
    val hashtag: String? = null,
    val id: String? = null,
    val image: String? = null,
    val inviteId: Long? = null,
    val inviterImageUrl: String? = null,
    val inviterName: String? = null,
    val isMeetingType: Boolean? = null,
    val isTeamAdmin: Boolean? = null,
    val isTollFree: Boolean? = null,
    val key: String? = null,
    val label: String? = null,
    val lineType: String? = null,
    val loadEndpoint: String? = null,
    val messageLinkDetails: MessageLinkDetails? = null,
    val mmsType: String? = null,
    val mmsUrl: String? = null,
    val number: String? = null,
    val originalLink: String? = null,
    val parentKey: String? = null,
    val pin: String? = null,
    val raw: String? = null,
    val senderKey: String? = null,
    val sitename: String? = null,
    val start: Int? = null,
    val tag: String? = null,
    val targetKey: String? = null,
    val text: String? = null,
    val title: String? = null,
    val type: String,
    val solvinoId: String? = null,
    val url: String? = null,
    val userId: Long = 0L,
    val userKey: String = "",
    val username: String? = null
)
