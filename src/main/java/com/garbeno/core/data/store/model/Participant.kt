/*
 * Holds a call participant in the data layer and converts it to and from the domain Participant
 * field by field. The JsonClass annotation has Moshi generate ParticipantJsonAdapter for it. state
 * and participantType are mutable and default to NONE, and the four optional strings default to
 * null.
 */
package com.garbeno.core.data.store.model

import com.garbeno.core.domain.model.ParticipantState
import com.garbeno.core.domain.model.ParticipantType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Participant(
    val contactKey: String,
    var state: ParticipantState = ParticipantState.NONE,
    var participantType: ParticipantType = ParticipantType.NONE,
    val imageUrl: String? = null,
    val displayName: String? = null,
    val callId: String? = null,
    val callLegId: String? = null,
) {
    fun domainModel(): com.garbeno.core.domain.model.Participant {
        return com.garbeno.core.domain.model.Participant(
            contactKey,
            state,
            participantType,
            imageUrl,
            displayName,
            callId,
            callLegId
        )
    }

    companion object {
        /**
         * Arguments are passed by position, so their order must follow the constructor's parameter
         * order.
         */
        fun from(participant: com.garbeno.core.domain.model.Participant): com.garbeno.core.data.store.model.Participant {
            return Participant(
                participant.contactKey,
                participant.state,
                participant.participantType,
                participant.imageUrl,
                participant.displayName,
                participant.callId,
                participant.callLegId
            )
        }
    }
}
