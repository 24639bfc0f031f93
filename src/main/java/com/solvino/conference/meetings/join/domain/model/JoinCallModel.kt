/*
 * Carries optional organizer, meeting, source and switching-from values plus a huge-meeting flag.
 * Every field has a default, and Parcelize generates the Parcelable code so the model can travel
 * in an Intent or Bundle.
 */
package com.solvino.conference.meetings.join.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JoinCallModel(
    val organizerId: String? = null,
    val organizerName: String? = null,
    val isHugeMeeting: Boolean = false,
    val meetingId: String? = null,
    val source: String? = null,
    val switchingFrom: String? = null
) : Parcelable
