/*
 * Holds a thread membership with unread and mute data and maps it to the store ThreadMember model.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThreadMemberWithUnreadDetails(
    val feed_key: String,
    val id: String,
    val is_muted: Boolean,
    val notify: String,
    val recent_mention_keys: List<String>,
    val unread: Int
) {
    /**
     * Passes unread as a Long in both the first and the last slot and passes only the size of
     * recent_mention_keys. is_muted and notify are not carried over, and the other slots get 0L,
     * empty strings or null.
     */
    fun asStoreModel(): com.garbeno.core.data.store.model.ThreadMember {
        return com.garbeno.core.data.store.model.ThreadMember(
            unread.toLong(),
            0L,
            0L,
            0L,
            feed_key,
            "",
            id,
            "",
            null,
            "",
            recent_mention_keys.size,
            unread.toLong()
        )
    }
}
