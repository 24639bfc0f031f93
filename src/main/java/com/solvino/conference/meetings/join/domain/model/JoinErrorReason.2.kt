package com.solvino.conference.meetings.join.domain.model

import com.solvino.R
import com.solvino.conference.meetings.tv.model.toErrorText

/**
 * Only TV upswitch errors get their own text; every other reason falls back to the meeting-full
 * description.
 */
fun JoinErrorReason.toError(): Int = when (this) {
    is JoinErrorReason.TvUpswitchError -> toErrorText()
    else -> R.string.conference_room_call_end_meeting_full_description
}
