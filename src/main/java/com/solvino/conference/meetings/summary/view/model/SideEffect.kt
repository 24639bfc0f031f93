/*
 * Lists the one-off effects the meeting summary view model can emit: snackbar messages, viewing or
 * media-scanning a file, navigation, a share sheet, text document creation and recording download.
 * Snackbar messages are singleton objects under one sealed class that also carries their display
 * duration. Effects that need data are data classes, so two effects with equal payloads compare
 * equal.
 */
package com.solvino.conference.meetings.summary.view.model

import android.net.Uri
import com.solvino.conference.meetings.summary.data.model.CallSummary
import snackbar.SnackbarStyle

sealed interface SideEffect {
    /**
     * Every snackbar defaults to LONG; only RecordingDownloaded passes SHORT.
     */
    sealed class ShowDialpadSnackbar(
        val duration: SnackbarStyle.Duration = SnackbarStyle.Duration.LONG
    ) : SideEffect {
        object GeneratingAiRecapFailed : ShowDialpadSnackbar()
        object IntunePolicyForbiddenDownload : ShowDialpadSnackbar()
        object LinkCopied : ShowDialpadSnackbar()
        object TryAgain : ShowDialpadSnackbar()
        object PleaseEnterValidTitle : ShowDialpadSnackbar()
        object EmailSent : ShowDialpadSnackbar()
        object UnableLoad : ShowDialpadSnackbar()
        object RecordingDownloaded : ShowDialpadSnackbar(SnackbarStyle.Duration.SHORT)
        object NeedFilePermissionsToDownloadRecording : ShowDialpadSnackbar()
        object RecapAccessRequestFailed : ShowDialpadSnackbar()
        object RecapAccessRequestSent : ShowDialpadSnackbar()
    }

    data class TryViewFile(val uri: Uri) : SideEffect
    data class ScanMediaFile(val uri: Uri) : SideEffect

    /**
     * Payload-free effects are objects, so each is one shared instance.
     */
    object NavigateBack : SideEffect
    object NavigateToUpgradeUrl : SideEffect
    data class NavigateToAiRecapActivity(
        val callSummary: CallSummary,
        val isMeetingAdmin: Boolean
    ) : SideEffect

    data class LaunchShareSheet(val link: String) : SideEffect
    data class CreateTextDocument(val fileName: String) : SideEffect
    /**
     * The extension is its own field, so it need not match type.extension.
     */
    data class TryDownloadRecording(
        val type: DownloadableItem.Type,
        val headerRes: Int?,
        val extension: String,
        val url: String
    ) : SideEffect
}
