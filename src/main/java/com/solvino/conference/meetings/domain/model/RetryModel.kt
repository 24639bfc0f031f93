/*
 * Bundles the current user, organizer, huge-meeting flag, and nullable meetingId and switchingFrom
 * into one value compared field by field.
 */
package com.solvino.conference.meetings.domain.model

import com.solvino.conference.meetings.join.data.model.Organizer

data class RetryModel(
    val currentUser: CurrentUser,
    val organizer: Organizer,
    val isHugeMeeting: Boolean,
    val meetingId: String?,
    val switchingFrom: String?
)
