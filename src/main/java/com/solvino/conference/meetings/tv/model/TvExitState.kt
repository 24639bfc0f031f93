package com.solvino.conference.meetings.tv.model

/**
 * Each exit outcome is a singleton, so callers can compare by identity in a when.
 */
sealed class TvExitState {
    /** Show the home screen */
    object ShowHome : TvExitState()

    /** Show the leave conference warning */
    object ShowLeaveConference : TvExitState()

    /** Show the end conference warning */
    object ShowEndConference : TvExitState()

    /** Disconnect the TV */
    object Disconnect : TvExitState()
}
