/*
 * Defines the closed set of UI actions for the meeting summary, so a `when` over UiAction can be
 * exhaustive; actions with inputs are data classes compared by value, the rest are payload-free
 * singleton objects.
 */
package com.solvino.conference.meetings.summary.view.model

import android.net.Uri
import com.solvino.conference.meetings.domain.model.CurrentUser

sealed interface UiAction {

    /**
     * All four meeting identifiers are nullable, so a handler of Load must cope with any of them
     * being absent; only currentUser and viewerUcToken are always present.
     */
    data class Load(
        val callId: String?,
        val organizerId: String?,
        val organizerPin: String?,
        val meetingId: String?,
        val currentUser: CurrentUser,
        val isRefreshing: Boolean,
        val hasConferenceJustEnded: Boolean,
        val viewerUcToken: String,
    ) : UiAction

    data class ChangeConferenceTitle(
        val callId: String,
        val title: String,
        val currentUser: CurrentUser,
        val hasConferenceJustEnded: Boolean
    ) : UiAction

    data class OnRecordingClick(
        val item: DownloadableItem
    ) : UiAction

    /**
     * Singleton objects like this carry no data and are equal only to themselves.
     */
    object UpgradeNow : UiAction

    object OnBackPressed : UiAction

    object NeedFilePermissions : UiAction

    object NeedValidTitle : UiAction

    object InvalidateCall : UiAction

    object CancelLoading : UiAction

    /**
     * Both fields have defaults, so UpdateDownloading() alone means no Uri and canStartDownloading
     * = false.
     */
    data class UpdateDownloading(
        val uri: Uri? = null,
        val canStartDownloading: Boolean = false,
    ) : UiAction

    data class CreateTextFile(
        val fileName: String
    ) : UiAction

    object DismissThankYouToast : UiAction

    data class RequestRecapShare(
        val callId: String,
        val participantId: String?,
        val displayName: String,
    ) : UiAction

    data class CreateShareLink(
        val callId: String,
        val isRecapSelected: Boolean,
    ) : UiAction

    data class ShareViaEmail(
        val callId: String,
        val isRecapSelected: Boolean,
    ) : UiAction

    /**
     * Nothing here bounds rating, so any Int is accepted, including zero or negatives; reason and
     * notes may be null.
     */
    data class SubmitFeedback(
        val callId: String?,
        val participantId: String?,
        val rating: Int,
        val reason: String?,
        val notes: String?,
    ) : UiAction

    data class ToggleFullDetails(val callId: String) : UiAction

    data class ToggleRecapOnly(val callId: String) : UiAction

    /** Navigates to the AI Recap screen. */
    object NavigateToAiRecap : UiAction
}
