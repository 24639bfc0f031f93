/*
 * Invite-user record with an optional image URL, read and written as JSON through Moshi.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelInviteUser(
    val displayName: String,
    val imageUrl: String?,
    val userKey: String
)
