/*
 * Decides whether leaving for a given reason should show a warning.
 */
@file:JvmName("ExitStateKt")

package com.solvino.conference.meetings.exit.model

fun ExitReason.showWarning(handover: Boolean): Boolean {
    val hangingUpReason = (this as? ExitReason.HangingUpState)?.reason
    // NoInternet always warns; REFRESH_UPDATE and SWITCHRTC_HANGUP hang-ups warn only when
    // handover is true.
    return this == ExitReason.NoInternet || handover && (hangingUpReason == HangingUpReason.REFRESH_UPDATE || hangingUpReason == HangingUpReason.SWITCHRTC_HANGUP)
}
