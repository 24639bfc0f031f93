/*
 * Holds a participant as it arrives in JSON, with snake_case fields that match the wire keys, and
 * maps it to either the domain or the store Participant. State and type travel as plain strings
 * and only become enums through fromString when one of the two mappings runs.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.domain.model.ParticipantState
import com.garbeno.core.domain.model.ParticipantType
import com.squareup.moshi.JsonClass

/**
 * The defaults for state and participant_type are the NONE names as strings, so an object built
 * without them still has a value; the JSON adapter applies the same fallback when those keys are
 * absent.
 */
@JsonClass(generateAdapter = true)
data class Participant(
    val contact_key: String,
    val short_key: String? = null,
    var state: String = ParticipantState.NONE.toString(),
    var participant_type: String = ParticipantType.NONE.toString(),
    val image_url: String? = null,
    val display_name: String? = null,
    val call_id: String? = null,
    val call_leg_id: String? = null,
) {
    /**
     * Builds the domain model, converting the state and type strings with fromString on every call
     * rather than caching the result.
     */
    fun domainModel() = com.garbeno.core.domain.model.Participant(
        contactKey = contact_key,
        state = ParticipantState.fromString(this.state),
        participantType = ParticipantType.fromString(this.participant_type),
        imageUrl = image_url,
        displayName = display_name,
        callId = call_id,
        callLegId = call_leg_id,
    )

    /**
     * Same field mapping as domainModel but into the store type, so a field added to one mapping
     * needs adding to the other.
     */
    fun storeModel() = com.garbeno.core.data.store.model.Participant(
        contactKey = contact_key,
        state = ParticipantState.fromString(this.state),
        participantType = ParticipantType.fromString(this.participant_type),
        imageUrl = image_url,
        displayName = display_name,
        callId = call_id,
        callLegId = call_leg_id,
    )
}
