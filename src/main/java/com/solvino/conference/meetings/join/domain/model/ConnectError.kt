/*
 * Bundles an Int error message with the current user, the organizer, an optional meeting id, a
 * huge-meeting flag and an optional switching-from value that defaults to null.
 */
package com.solvino.conference.meetings.join.domain.model

import com.solvino.conference.meetings.domain.model.CurrentUser
import com.solvino.conference.meetings.join.data.model.Organizer

data class ConnectError(
    val errorMessage: Int,
    val currentUser: CurrentUser,
    val organizer: Organizer,
    val meetingId: String?,
    val isHugeMeeting: Boolean,
    val switchingFrom: String? = null
)
