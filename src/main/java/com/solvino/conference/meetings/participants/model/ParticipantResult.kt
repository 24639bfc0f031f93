/*
 * The states a participant list load can be in; only Completed carries items.
 */
package com.solvino.conference.meetings.participants.model

internal sealed interface ParticipantResult {
    object None : ParticipantResult

    object Loading : ParticipantResult

    object Empty : ParticipantResult

    object Error : ParticipantResult

    data class Completed(
        val list: List<ParticipantItem>
    ) : ParticipantResult
}
