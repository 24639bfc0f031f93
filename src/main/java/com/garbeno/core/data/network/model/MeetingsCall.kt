/*
 * Holds one call record as read from JSON with snake_case keys, where only id is required.
 * asStoreModel turns it into the store-layer call model, renaming fields to camelCase and
 * converting each participant list element by element.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetingsCall(
    val access: String?,
    val date_connected: Long?,
    val end_date: Long?,
    val has_recap: Boolean?,
    val id: Long,
    val is_external: Boolean?,
    val num_participants: Int?,
    val on_call_count: Int?,
    val on_call_participants: List<MeetingsParticipant>?,
    val participants: List<MeetingsParticipant>?,
    val start_date: Long?,
    val state: String?,
    val title: String?,
    val user_id: Long?
) {
    /**
     * A null participant list stays null rather than becoming an empty list, because the safe call
     * skips the map.
     */
    fun asStoreModel(): com.garbeno.core.data.store.model.MeetingsCall = com.garbeno.core.data.store.model.MeetingsCall(
        access = access,
        dateConnected = date_connected,
        endDate = end_date,
        hasRecap = has_recap,
        id = id,
        isExternal = is_external,
        numParticipants = num_participants,
        onCallCount = on_call_count,
        onCallParticipants = on_call_participants?.map { it.asStoreModel() },
        participants = participants?.map { it.asStoreModel() },
        startDate = start_date,
        state = state,
        title = title,
        userId = user_id
    )
}
