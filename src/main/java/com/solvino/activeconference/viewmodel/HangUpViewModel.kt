/*
 * Supplies the hang-up dialog's title, message and options, and the actions those options run. The
 * organizer/cohost and view-only flags are read once at construction, so the dialog reflects the
 * state at that moment. Organizers get end-conference as the primary action; everyone else gets
 * leave-room, plus a screen-share-only option when someone else is in the conference. Every path
 * ends the VoIP call. shouldStayInScreenShare, set just before hangUp, decides whether the viewer
 * record is removed.
 */
package com.solvino.activeconference.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvino.R
import com.solvino.activeconference.domain.ConferenceManager
import com.solvino.activeconference.domain.ConferenceRepository
import com.solvino.activeconference.model.ConferenceState
import com.solvino.activeconference.model.HangupModel
import com.solvino.activeconference.model.HangupOption
import com.solvino.home.viewmodel.RoomRepository
import com.solvino.model.User
import com.solvino.objects.conference.Conference
import com.solvino.util.AnalyticsUtil
import com.solvino.util.CallUtil
import javax.inject.Inject
import kotlinx.coroutines.launch

class HangUpViewModel @Inject constructor(
    private val conferenceManager: ConferenceManager,
    private val currentUser: User,
    private val conferenceRepository: ConferenceRepository,
    private val roomRepository: RoomRepository
) : ViewModel() {
    /**
     * conference is a getter, so it can be used here before its declaration. Both flags are
     * snapshots and do not follow later role or state changes.
     */
    private val userIsOrganizer: Boolean = with(conference) { isOrganizerOrCohost }
    private val userIsInViewOnly: Boolean = conferenceManager.state == ConferenceState.CONNECTED_AS_VIEW_ONLY
    private val conference: Conference
        get() = conferenceManager.conference

    fun getHangupViewDetails(): HangupModel {
        val title = if (userIsOrganizer) {
            R.string.end_call
        } else R.string.are_you_sure
        val message = getDetailMessage()
        val primaryAction = if (userIsOrganizer) {
            HangupOption(R.string.end_conference, action = ::onOrganizerEndConference)
        } else {
            HangupOption(R.string.leave_room, action = ::onHangupJustMe)
        }

        // Its second argument is userIsOrganizer, the same flag that chooses the primary action,
        // and both paths share onHangupJustMe.
        val secondaryAction = HangupOption(R.string.disconnect_me, userIsOrganizer, ::onHangupJustMe)

        val screenShareAction =
            HangupOption(R.string.view_screen_share_only, shouldShowViewScreenShareOnly(), ::switchToScreenShare)

        return HangupModel(title, message, primaryAction, secondaryAction, screenShareAction)
    }

    private fun getDetailMessage(): Int =
        if (userIsOrganizer) {
            R.string.detail_msg_organizer
        } else if (userIsInViewOnly) {
            R.string.detail_msg_view_only
        } else {
            R.string.detail_msg_participant
        }

    private fun shouldShowViewScreenShareOnly(): Boolean {
        // Organizer and View Only users can't see screen share only
        if (userIsOrganizer || userIsInViewOnly) {
            return false
        }

        // Example: if the only participant is the current user, this returns false and the
        // screen-share option is not offered.
        return with(conference) { participants }.any { it.userId != currentUser.id }
    }

    private fun onOrganizerEndConference() {
        AnalyticsUtil.trackEvent("hang up", hashMapOf("type" to "end conference"))
        // Clearing the room runs in viewModelScope. The VoIP hang-up and viewer removal that
        // follow do not wait for it.
        viewModelScope.launch { roomRepository.clearRoom(conferenceManager.requestedBy) }
        CallUtil.hangupVoipCall()
        conference.currentViewer?.id?.let { conferenceRepository.removeViewer(it) }
    }

    private fun onHangupJustMe() {
        // Reset to false so an earlier screen-share choice cannot keep the viewer record after a
        // normal leave.
        conferenceManager.shouldStayInScreenShare = false
        AnalyticsUtil.trackEvent(
            "hang up",
            hashMapOf("type" to if (userIsOrganizer) "just me" else "leave conference")
        )
        hangUp()
    }

    private fun switchToScreenShare() {
        // Must be set before hangUp, which reads it to keep the viewer record.
        conferenceManager.shouldStayInScreenShare = true
        AnalyticsUtil.trackEvent("hang up", hashMapOf("type" to "switch to screenshare"))
        hangUp()
    }

    private fun hangUp() {
        conference.currentUserAsParticipant?.let {
            conference.hangUp(it)
        }
        CallUtil.hangupVoipCall()
        // The viewer record is kept only for the screen-share-only path, where the user keeps
        // watching after leaving the call.
        if (!conferenceManager.shouldStayInScreenShare) {
            conference.currentViewer?.id?.let { conferenceRepository.removeViewer(it) }
        }
    }
}
