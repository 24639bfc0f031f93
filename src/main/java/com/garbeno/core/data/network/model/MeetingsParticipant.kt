/*
 * Holds one participant entry read from JSON, where every field defaults to null so absent keys
 * are allowed; asStoreModel copies it field by field into the store-layer participant model.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetingsParticipant(
    val display_name: String? = null,
    val image_url: String? = null,
    val is_meeting_admin: Boolean? = null,
    val is_organizer: Boolean? = null,
    val user_id: Long? = null
) {
    fun asStoreModel(): com.garbeno.core.data.store.model.MeetingsParticipant = com.garbeno.core.data.store.model.MeetingsParticipant(
        displayName = display_name,
        imageUrl = image_url,
        isMeetingAdmin = is_meeting_admin,
        isOrganizer = is_organizer,
        userId = user_id
    )
}
