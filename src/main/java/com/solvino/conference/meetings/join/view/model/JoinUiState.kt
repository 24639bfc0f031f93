/*
 * Models each outcome of joining a conference as a closed set of UI states, so a `when` over
 * JoinUiState can cover every case. Error states carry a JoinAlert that says whether to show a
 * dialog or a toast and with what text.
 */
package com.solvino.conference.meetings.join.view.model

import com.solvino.R

sealed interface JoinUiState {
    object ConferenceUnlocked : JoinUiState

    object ConferenceEnded : JoinUiState

    object WaitingRoomDenied : JoinUiState

    data class WaitingRoomPending(val userName: String) : JoinUiState

    data class ViewerJoined(val isDialIn: Boolean) : JoinUiState

    /**
     * Switching always passes true for updateControls, while ViewerAdmitted lets the caller
     * choose.
     */
    sealed class ViewerAdmittedState(open val updateControls: Boolean) : JoinUiState {
        data class ViewerAdmitted(override val updateControls: Boolean) : ViewerAdmittedState(updateControls)
        object Switching : ViewerAdmittedState(true)
    }

    /**
     * Each error fixes its alert when the object is built, so callers can read alert without
     * matching on the specific error type.
     */
    sealed class JoinUiErrorState(val alert: JoinAlert) : JoinUiState {
        object ConferenceFull : JoinUiErrorState(JoinAlert.Dialog(R.string.conference_full_dialog_title, R.string.conference_full_dialog_message))
        object ViewerError : JoinUiErrorState(JoinAlert.Toast(logMessage = "Register viewer failed"))
        object UniqueMeetingCreationError : JoinUiErrorState(JoinAlert.Toast(logMessage = "Unique meeting creation failed, probably internet connection issue"))
        object SwitchingFailConferenceEnd : JoinUiErrorState(JoinAlert.Toast(R.string.switching_failed_conference_ended, "Switching can't continue as conference ended"))

        object CheckRoomStatusError : JoinUiErrorState(JoinAlert.Dialog(R.string.generic_error, R.string.room_details_failure))
    }
}
