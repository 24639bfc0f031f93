/*
 * Watches conference updates and decides when the local user has to leave, then exits the
 * conference and publishes an ExitState. Updates arrive only while exitState has an active
 * observer, because MediatorLiveData observes its sources only while it is active. Removal, end
 * and refresh updates that apply hang up the VoIP call before exit runs. exit asks
 * ConferenceManager to leave the conference and posts ShowSummary or Exit. reset clears the state
 * to null.
 */
package com.solvino.activeconference.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.solvino.activeconference.model.ConferenceData
import com.solvino.activeconference.model.ExitState
import com.solvino.model.Participant
import com.solvino.rtc.CallObserverDelegate
import com.solvino.util.CallUtil
import javax.inject.Inject

class ExitConferenceManagerImpl @Inject constructor(private val conferenceManager: ConferenceManager) :
    ExitConferenceManager {

    private val _exitState = MediatorLiveData<ExitState>()
    override val exitState: LiveData<ExitState> = _exitState

    init {
        // The switch is on the update's type string; update types not listed here are ignored.
        _exitState.addSource(conferenceManager.conferenceUpdates) { conferenceData: ConferenceData ->
            when (conferenceData.update?.type) {
                "remove" -> {
                    // No exit happens while the user stays in screen share or after the call has
                    // already failed.
                    if (!conferenceManager.shouldStayInScreenShare && !CallObserverDelegate.callFailed) {
                        val participant: Participant? = conferenceData.update!!.participant
                        // current user removed from call
                        if (participant?.viewerId == conferenceManager.conference.currentViewer?.id) {
                            CallUtil.hangupVoipCall()
                            exit()
                        }
                    }
                }
                "end" -> {
                    // An end update triggers an exit only when the conference reports a call
                    // state.
                    val callState: String? = conferenceData.update!!.conference.call?.state
                    if (callState != null && !CallObserverDelegate.callFailed) {
                        CallUtil.hangupVoipCall()
                        exit(callState)
                    }
                }
                "start", "conferenceRefreshed" -> {
                    val callState: String? = conferenceData.update!!.conference.call?.state
                    // Only pending and active states keep the user in. For example, a refresh
                    // showing "inactive" hangs up and leads to ShowSummary, while "pending" does
                    // nothing.
                    if (callState != null && callState != "pending" && callState != "active" && !CallObserverDelegate.callFailed) {
                        CallUtil.hangupVoipCall()
                        exit(callState)
                    }
                }
                "viewer_left", "viewer_booted" -> {
                    // current viewer left or was removed
                    val viewer = conferenceData.update!!.viewer
                    // A viewer who leaves or is booted exits without hanging up the VoIP call.
                    if (viewer?.id == conferenceManager.conference.currentViewer?.id) {
                        exit()
                    }
                }
            }
        }
    }

    override fun exit(callState: String?) {
        // A summary is shown only when the state is exactly "inactive", so exit() with no argument
        // always yields Exit.
        val showSummary = "inactive" == callState
        // Read before exitConference, which clears the conference model and would lose the call
        // id.
        val callId = conferenceManager.conference.call?.id
        conferenceManager.exitConference()

        // ShowSummary also needs a call id; "inactive" with no call id falls back to Exit.
        val state = if (showSummary && callId != null) {
            ExitState.ShowSummary(callId)
        } else {
            ExitState.Exit
        }

        // Compared with the currently held value, so an exit state already set is not posted
        // again.
        if (_exitState.value != state) {
            _exitState.postValue(state)
        }
    }

    override fun reset() {
        // Clearing to null lets the same state be posted again by a later exit.
        _exitState.postValue(null)
    }
}
