/*
 * Holds one meeting record read from JSON, with every field nullable so absent or null keys still
 * produce an instance.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DialpadMeeting(
    val contact_key: String?,
    val dest_room_path: String?,
    val dest_room_url: String?,
    val invite_id: Long?,
    val meeting_id: String?,
    val target_key: String?,
    val unique_meeting: UniqueMeeting?,
    val url: String?
)
