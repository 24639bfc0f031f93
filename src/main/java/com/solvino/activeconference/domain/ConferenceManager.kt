/*
 * Declares the queries, actions and observable data for the current conference;
 * ActiveStateManagerImpl calls isConnected to decide whether its inactivity timer runs.
 */
package com.solvino.activeconference.domain

import androidx.lifecycle.LiveData
import com.solvino.activeconference.model.ConferenceData
import com.solvino.activeconference.model.ConferenceState
import com.solvino.model.RequestedBy
import com.solvino.objects.conference.Conference

interface ConferenceManager {
    fun canShowOngoingConference(): Boolean
    fun isConnected(): Boolean
    fun isConnectingOrConnected(): Boolean
    fun exitConference()
    fun dontShowOngoingConference()
    fun refreshConferenceState()
    val conference: Conference
    val requestedBy: RequestedBy
    val state: ConferenceState
    val conferenceUpdates: LiveData<ConferenceData>
    fun updateJoinMode()
    var shouldStayInScreenShare: Boolean
}
