/*
 * Immutable participant record decoded from JSON, where every field may be absent or null.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetingsParticipant(

    val displayName: String?,

    val imageUrl: String?,

    val isMeetingAdmin: Boolean?,

    val isOrganizer: Boolean?,

    val userId: Long?,
)
