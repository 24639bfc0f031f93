/*
 * Holds a nullable meeting id and room path that Moshi reads from JSON.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UniqueMeeting(
    val meeting_id: String?,
    val room_path: String?
)
