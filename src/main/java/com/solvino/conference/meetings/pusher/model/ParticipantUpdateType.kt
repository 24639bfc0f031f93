/*
 * Sealed set of participant and streamer update events, each also a PusherUpdateType, so an
 * exhaustive when over ParticipantUpdateType must handle every case declared below.
 */
package com.solvino.conference.meetings.pusher.model

import com.solvino.conference.meetings.data.model.ModerationState
import com.solvino.conference.meetings.data.model.Participant

sealed class ParticipantUpdateType : PusherUpdateType {
    object UpdateParticipants : ParticipantUpdateType()

    data class UpdateParticipant(val changedParticipant: Participant) : ParticipantUpdateType()

    /**
     * prevActiveSpeaker is nullable, so a speaker change can be reported even when there was no
     * previous speaker.
     */
    data class ChangeActiveSpeaker(
        val activeSpeaker: Participant,
        val prevActiveSpeaker: Participant?,
    ) : ParticipantUpdateType()

    data class RemovedParticipant(val participantId: String) : ParticipantUpdateType()

    data class UpdateStreamer(
        val streamerId: String,
        val streamingState: ModerationState,
    ) : ParticipantUpdateType()

    data class RemovedStreamer(val streamerId: String) : ParticipantUpdateType()
}
