/*
 * Describes one participant by contact key; state and type stay mutable while the display fields
 * and call ids are fixed.
 */
package com.garbeno.core.domain.model

data class Participant(
        val contactKey: String,
        var state: ParticipantState = ParticipantState.NONE,
        var participantType: ParticipantType = ParticipantType.NONE,
        val imageUrl: String? = null,
        val displayName: String? = null,
        val callId: String? = null,
        val callLegId: String? = null,
)
