package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

/**
 * Only id is required in JSON; every other field may be absent or null.
 */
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
     * Copies every field one-to-one and converts each participant list element by element, leaving
     * a null list as null.
     */
    fun asStoreModel(): com.garbeno.core.data.store.model.MeetingsCall = com.garbeno.core.data.store.model.MeetingsCall(
        access = access,
        date_connected = date_connected,
        end_date = end_date,
        has_recap = has_recap,
        id = id,
        is_external = is_external,
        num_participants = num_participants,
        on_call_count = on_call_count,
        on_call_participants = on_call_participants?.map { it.asStoreModel() },
        participants = participants?.map { it.asStoreModel() },
        start_date = start_date,
        state = state,
        title = title,
        user_id = user_id
    )
}
