/*
 * Converts server error messages into TV upswitch errors by substring search, and converts those
 * errors into string resources for display.
 */
package com.solvino.conference.meetings.tv.model

import androidx.annotation.StringRes
import com.solvino.R
import com.solvino.conference.meetings.join.domain.model.JoinErrorReason

const val TV_NOT_FOUND = "ConfRoomDeviceNotFound"
const val UPSWITCH_CONFLICT = "UpswitchCallConflict"
const val UNPROVISIONED = "Unprovisioned"

/**
 * Maps an error message to a TV upswitch error
 */
fun getUpswitchError(errorMessage: String): JoinErrorReason.TvUpswitchError? = when {
    // Checks run in order and the first match wins, so a message containing both
    // "ConfRoomDeviceNotFound" and "Unprovisioned" maps to InvalidTvCode. Unmatched messages give
    // null, and JoinTvUnknownError is never produced here.
    errorMessage.contains(TV_NOT_FOUND) -> JoinErrorReason.TvUpswitchError(UpswitchError.InvalidTvCode)

    errorMessage.contains(UPSWITCH_CONFLICT) -> JoinErrorReason.TvUpswitchError(UpswitchError.UpswitchCallConflict)

    errorMessage.contains(UNPROVISIONED) -> JoinErrorReason.TvUpswitchError(UpswitchError.TvUnprovisioned)

    else -> null
}

/**
 * Maps the UpswitchError enum to a string resource
 */
@StringRes
fun JoinErrorReason.TvUpswitchError.toErrorText(): Int = when (error) {
    // Invalid codes and unprovisioned TVs show the same text.
    UpswitchError.InvalidTvCode, UpswitchError.TvUnprovisioned -> R.string.InvalidTvCode

    UpswitchError.UpswitchCallConflict -> R.string.UpswitchCallConflict

    UpswitchError.JoinTvUnknownError -> R.string.TvUnknownError
}
