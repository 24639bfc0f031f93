/*
 * Lists the reasons a join can fail and maps each one to an Android string resource id for
 * display.
 */
package com.solvino.conference.meetings.join.domain.model

import com.solvino.conference.meetings.tv.model.UpswitchError
import com.solvino.R
import com.solvino.conference.meetings.tv.model.toErrorText

sealed class JoinErrorReason {
    data class TvUpswitchError(val error: UpswitchError) : JoinErrorReason()
    object ViewerNotPresent : JoinErrorReason()
    object WebrtcSettingsMissing : JoinErrorReason()
    object CreateParticipantFailed: JoinErrorReason()
}

/**
 * Only TvUpswitchError gets its own text, through toErrorText. The else branch covers
 * ViewerNotPresent, WebrtcSettingsMissing and CreateParticipantFailed, so a new subclass also
 * falls to the meeting-full text unless a branch is added.
 */
fun JoinErrorReason.toError(): Int = when (this) {
    is JoinErrorReason.TvUpswitchError -> toErrorText()
    else -> R.string.conference_room_call_end_meeting_full_description
}
