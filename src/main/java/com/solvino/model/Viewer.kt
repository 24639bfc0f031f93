/*
 * Holds one viewer's identity and image data and converts it into a Participant; a viewer without
 * a participant id becomes view-only.
 */
package com.solvino.model

data class Viewer(
    val id: String,
    val userId: String,
    val displayName: String,
    var participantId: String?,
    val mapImageUrl: String,
    val imageUrl: String?,
    val isOrganizer: Boolean = false,
    val organization: String = "",
    val startDate: Long = 0,
    val token: String?
) {

    fun toParticipant(): Participant {
        val participant = Participant()
        participant.displayName = displayName
        participant.userId = userId
        participant.viewerId = id
        participant.imageUrl = imageUrl
        participant.mapImageUrl = mapImageUrl
        participant.setViewOnly(participantId == null)
        // The id is assigned only when participantId is set, so a view-only participant keeps
        // whatever id Participant() starts with.
        participantId?.let {
            participant.id = it
        }

        return participant
    }
}
