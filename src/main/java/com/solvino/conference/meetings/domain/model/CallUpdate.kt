/*
 * Result of a call update: Failed, or Success carrying a Participant.
 */
package com.solvino.conference.meetings.domain.model

import com.solvino.conference.meetings.data.model.Participant

sealed class CallUpdate {

    object Failed : CallUpdate()
    data class Success(val participant: Participant) : CallUpdate()
}
