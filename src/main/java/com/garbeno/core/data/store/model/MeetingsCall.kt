/*
 * Describes a meetings call read from JSON; every property is nullable, so the generated adapter
 * accepts any field being absent or null.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetingsCall(
    val access: String?,
    val dateConnected: Long?,
    val endDate: Long?,
    val hasRecap: Boolean?,
    val id: Long?,
    val isExternal: Boolean?,
    val numParticipants: Int?,
    val onCallCount: Int?,
    val onCallParticipants: List<MeetingsParticipant>?,
    val participants: List<MeetingsParticipant>?,
    val startDate: Long?,
    val state: String?,
    val title: String?,
    val userId: Long?,
)
