package com.solvino.conference.meetings.join.domain.model

import com.solvino.conference.meetings.tv.model.UpswitchError

/**
 * TvUpswitchError carries the underlying cause, while the object cases need no extra data.
 */
sealed class JoinErrorReason {
    data class TvUpswitchError(val error: UpswitchError) : JoinErrorReason()
    object ViewerNotPresent : JoinErrorReason()
    object WebrtcSettingsMissing : JoinErrorReason()
    object CreateParticipantFailed: JoinErrorReason()
}
