/*
 * Result of updating a streamer: success carries a ModerationState, while plain failure and having
 * no slots available are distinct outcomes.
 */
package com.solvino.conference.meetings.hugemeetings.model

import com.solvino.conference.meetings.data.model.ModerationState

internal sealed interface UpdateStreamerResponse {
    data class UpdateStreamerSuccess(val state: ModerationState) : UpdateStreamerResponse
    object UpdateStreamerFailed : UpdateStreamerResponse
    object NoSlotsAvailable : UpdateStreamerResponse
}
