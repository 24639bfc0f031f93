/*
 * Holds a participant's optional name, two ids and its ScreenShareType state, compared field by
 * field.
 */
package com.solvino.conference.meetings.domain.model

import com.solvino.conference.meetings.data.model.ScreenShareType

data class ScreenShareParticipant(
    val name: String?,
    val participantId: String,
    val memberId: String,
    val state: ScreenShareType
)
