/*
 * Causes of a hang-up, each mapped to an Android telecom DisconnectCause code and to an
 * ExitReason.
 */
package com.solvino.conference.meetings.exit.model

import android.telecom.DisconnectCause

enum class HangingUpReason {
    REFRESH_UPDATE,
    USER_TRIGGERED,
    CONFERENCE_ENDED,
    SWITCHRTC_HANGUP,
    SWITCHRTC_FAILURE,
    PSTN_CLEARING,
    PUSHER_UPDATE,
    FLOW_CANCELLED,
    JOIN_ERROR,
    UNKNOWN;

    fun triggerDestroy(): Boolean = this == FLOW_CANCELLED || this == JOIN_ERROR

    fun toDisconnectCause(): Int = when (this) {
        // Remote-side endings, including refresh and switch hang-ups, report REMOTE.
        REFRESH_UPDATE, PUSHER_UPDATE, CONFERENCE_ENDED, SWITCHRTC_HANGUP, PSTN_CLEARING -> DisconnectCause.REMOTE
        JOIN_ERROR, FLOW_CANCELLED -> DisconnectCause.CANCELED
        USER_TRIGGERED -> DisconnectCause.LOCAL
        SWITCHRTC_FAILURE -> DisconnectCause.ERROR
        UNKNOWN -> DisconnectCause.UNKNOWN
    }

    /**
     * USER_TRIGGERED maps to the shared UserTrigger object; every other value is wrapped in
     * HangingUpState.
     */
    fun toExitReason(): ExitReason = when (this) {
        USER_TRIGGERED -> ExitReason.UserTrigger
        else -> ExitReason.HangingUpState(this)
    }
}
