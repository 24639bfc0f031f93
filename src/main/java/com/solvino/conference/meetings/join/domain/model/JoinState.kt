package com.solvino.conference.meetings.join.domain.model

/**
 * Sealed, so a when over join outcomes must cover joined, failed and ended.
 */
sealed class JoinState {
    /**
     * The current device has joined the meeting.
     */
    object Joined : JoinState()

    /**
     * Joining the meeting failed for the given [reason]; [error] holds the related connection error.
     */
    data class JoinFailed(
        val reason: JoinErrorReason,
        val error: ConnectError
    ) : JoinState()

    /**
     * The conference has ended.
     */
    object ConferenceEnded : JoinState()
}
