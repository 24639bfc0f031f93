/*
 * Holds an invite user's display name, optional image URL and user key as read from JSON, and
 * copies them in the same order into the store model.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelInviteUser(
        val display_name: String,
        val image_url: String?,
        val user_key: String
) {

    fun asStoreModel(): com.garbeno.core.data.store.model.ChannelInviteUser =
            com.garbeno.core.data.store.model.ChannelInviteUser(
                    display_name,
                    image_url,
                    user_key
            )
}
