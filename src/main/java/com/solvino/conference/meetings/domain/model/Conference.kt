/*
 * Holds the client-side state of one meeting (participants, viewers, chats, streamers, waiting
 * phone users, call, screen share and active speaker) and keeps it in step with both incremental
 * events and full refreshes. Event handlers such as addParticipant, updateActiveSpeaker and
 * updateSharedScreen change the lists in place. update(RefreshStage) swaps in whole server
 * snapshots stage by stage. When a snapshot replaces the participant list, memberId and viewerId
 * are carried over from the entries already held, and the current viewer's own participant is kept
 * for five seconds after it was added locally, even if the server list does not include it yet.
 */
package com.solvino.conference.meetings.domain.model

import com.garbeno.common.logging.Logger2
import com.solvino.conference.meetings.chat.data.model.Chat
import com.solvino.conference.meetings.data.model.Call
import com.solvino.conference.meetings.data.model.Listener.Streamer
import com.solvino.conference.meetings.data.model.MiroBoard
import com.solvino.conference.meetings.data.model.ModerationState
import com.solvino.conference.meetings.data.model.Participant
import com.solvino.conference.meetings.data.model.StreamingRecordingState
import com.solvino.conference.meetings.data.model.Viewer
import com.solvino.conference.meetings.data.model.WaitingPstnUser
import com.solvino.conference.meetings.join.data.model.Organizer
import com.solvino.conference.meetings.refresh.model.RefreshStage

import java.util.concurrent.TimeUnit

/**
 * isMine is fixed at construction from the ids of currentUser and organizer, so assigning a new
 * organizer later does not change it.
 */
data class Conference(
    val currentUser: CurrentUser,
    var organizer: Organizer,
    var meetingId: String? = null,
    var inviteId: String? = null,
    var call: Call? = null,
    private var viewers: MutableList<Viewer> = mutableListOf(),
    private var participantList: MutableList<Participant> = mutableListOf(),
    private val chatList: MutableList<Chat> = mutableListOf(),
    val isHugeMeeting: Boolean = false,
    val isMine: Boolean = (currentUser.id == organizer.id)
) {
    var activeSpeaker: Participant? = null

    /**
     * Chooses among remoteParticipants() in order: the active speaker, then the previous speaker,
     * then the one with the latest startDate.
     */
    val remoteParticipant: Participant?
        get() = remoteParticipants().find { it.id == activeSpeaker?.id }
            ?: remoteParticipants().find { it.id == prevActiveSpeaker?.id }
            ?: remoteParticipants().maxByOrNull { it.startDate }

    var prevActiveSpeaker: Participant? = null
    var currentViewer: Viewer? = null

    var streamer: Streamer? = null
    /**
     * Epoch millis when the current viewer's participant was last added by addParticipant; zero
     * means no grace period is running.
     */
    private var currentParticipantAddedAt = 0L

    fun updateParticipant(participant: Participant) {
        updateParticipant(participant, participantList.indexOfFirst { it.id == participant.id })
    }

    /**
     * An index of -1 falls through to addParticipant, which searches again and appends. Otherwise
     * the entry is replaced, but a null memberId or viewerId on the incoming object is filled from
     * the old entry.
     */
    private fun updateParticipant(participant: Participant, index: Int) {
        if (index == -1) {
            addParticipant(participant)
        } else {
            val previousParticipant = participantList[index]
            participantList[index] = participant.apply {
                memberId = memberId ?: previousParticipant.memberId
                viewerId = viewerId ?: previousParticipant.viewerId
            }
        }
    }

     private fun getAsParticipant(userId: String?) =
        participants.find { userId == it.userId }

    /**
     * True for five seconds after the stamp. Example: added at 10_000 ms, a refresh at 13_000 is
     * inside the window and one at 15_000 is not.
     */
    private fun isInGracePeriod() =
        (System.currentTimeMillis() - currentParticipantAddedAt < TimeUnit.SECONDS.toMillis(5))

    /**
     * gracePeriodParticipant must be read before the assignment, because
     * currentViewerAsParticipant reads the list that is about to be replaced. Inside apply,
     * participantList still names the old list, so the id carry-over looks up previous entries. If
     * the server list contains the grace participant, the timer resets and nothing is appended. If
     * it does not, the local entry is appended after the replacement.
     */
    private fun updateParticipantsList(participants: List<Participant>, dmLog: Logger2) {
        var gracePeriodParticipant = if (isInGracePeriod()) currentViewerAsParticipant else null

        this.participantList = participants.toMutableList().apply {
            forEach {
                if (it.memberId == null || it.viewerId == null) {
                    val previousParticipant = participantList.find { participant -> it.id == participant.id }
                    if (previousParticipant != null) {
                        it.memberId = it.memberId ?: previousParticipant.memberId
                        it.viewerId = it.viewerId ?: previousParticipant.viewerId
                    }
                }

                if (it.id == gracePeriodParticipant?.id) {
                    // Does not allow grace participant if the server brings it in the list. Or for any other case which may have happened.
                    // Either way now we don't want to add one which is already retrieved from the server
                    gracePeriodParticipant = null
                    currentParticipantAddedAt = 0
                }
            }
        }
        gracePeriodParticipant?.let {
            dmLog.log(TAG, "Grace override triggered!")
            this.participantList.add(it)
        }
    }

    /**
     * Viewers not already present are ignored here; addViewer appends them.
     */
    fun updateViewer(viewer: Viewer, index: Int = viewers.indexOfFirst { it.id == viewer.id }) {
        if (index != -1) {
            viewers[index] = viewer
        }
    }

    fun addChat(chat: Chat) {
        chatList.add(chat)
        // Only chats whose viewerId differs from the current viewer raise the unread count.
        if (chat.viewerId != currentViewer?.id) {
            unreadChatCount++
        }
    }

    fun addParticipant(participant: Participant) {
        val index = participantList.indexOfFirst { it.id == participant.id }
        if (index == -1) {
            // Stamps the start of the grace period that updateParticipantsList uses to keep this
            // entry through refreshes.
            if (participant.viewerId == currentViewer?.id) {
                // Set current participant added time
                currentParticipantAddedAt = System.currentTimeMillis()
            }
            participantList.add(participant)
            // Once a streamer's viewer joins as a participant, they are dropped from the promoted
            // list.
            promotedStreamers.removeAll { participant.viewerId == it.id }
        } else {
            updateParticipant(participant, index)
        }
    }

    fun addStreamerHandRaised(listener: Streamer) {
        handRaisedStreamers.add(listener)
    }

    fun addStreamerPromoted(listener: Streamer) {
        // Promotion also clears the raised hand, so a streamer is not listed in both lists.
        removeStreamerHandRaised(listener.id)
        promotedStreamers.add(listener)
    }

    var unreadChatCount = 0
    var screenShareParticipant: ScreenShareParticipant? = null
        private set

    fun addViewer(viewer: Viewer) {
        val index = viewers.indexOfFirst { it.id == viewer.id }
        if (index != -1) {
            updateViewer(viewer, index)
        } else {
            viewers.add(viewer)
        }
    }

    fun addWaitingPstnUser(pstnUser: WaitingPstnUser) {
        waitingPstnUser.add(pstnUser)
    }

    /**
     * Returns a sorted copy based on Chat's natural ordering, leaving chatList in arrival order.
     */
    fun getChats(): List<Chat> = chatList.toMutableList().apply { sort() }

    val currentViewerAsParticipant: Participant?
        get() = currentViewer?.let { viewer ->
            participants.filter { viewer.id == it.viewerId }.let {
                // Prefers a participant that is not on a VoIP call
                it.minByOrNull { if (it.isVoipCall) 1 else 0 }
            }
        }

    /**
     * Entries without a memberId stay in participantList but are hidden from everything built on
     * this property.
     */
    val participants: List<Participant>
        get() = participantList.toList().filter { it.memberId != null }

    /**
     * Checks against the full participantList, so a viewer whose participant still lacks a
     * memberId is not counted as only a viewer.
     */
    fun getOnlyViewers() = viewers.toList().filter { viewer -> participantList.none { viewer.id == it.viewerId } }

    val rtcParticipant: Participant?
        get() = currentViewer?.let { viewer -> participants.filter { viewer.id == it.viewerId }.firstOrNull { it.isVoipCall } }

    var handRaisedStreamers = mutableListOf<Streamer>()
    private var onlyViewers = emptyList<Viewer>()

    var promotedStreamers = mutableListOf<Streamer>()

    /**
     * Cohost status counts only when the organizer has enableCohost on; the meeting owner always
     * qualifies.
     */
    val isOrganizerOrCohost: Boolean get() {
        val isCurrentUserCohost = getAsParticipant(currentUser.id)?.isCohost == true
        val isCurrentViewerCohost = currentViewerAsParticipant?.isCohost == true
        return isMine || (organizer.enableCohost && (isCurrentUserCohost || isCurrentViewerCohost))
    }
    var miroBoard: MiroBoard? = null
    var streamerCount: Int? = null
    var waitingPstnUser = mutableListOf<WaitingPstnUser>()

    fun removeParticipant(participant: Participant) {
        participantList.removeAll { it.id == participant.id }
    }

    fun removeStreamerHandRaised(listenerId: String) {
        handRaisedStreamers.removeAll { listenerId == it.id }
    }

    fun removeStreamerPromoted(listenerId: String) {
        promotedStreamers.removeAll { listenerId == it.id }
    }

    fun removeViewer(viewer: Viewer) {
        viewers.removeAll { it.id == viewer.id }
    }

    fun removeWaitingPstnUser(pstnUser: WaitingPstnUser) {
        waitingPstnUser.removeAll { pstnUser.id == it.id }
    }
    /**
     * Each fetched stage replaces its part of the state wholesale; the stages that signal failure,
     * completion or retry change nothing.
     */
    fun update(refreshState: RefreshStage, dmLog: Logger2) {
        when (refreshState) {
            is RefreshStage.CallFetched -> {
                this.call = refreshState.call
                miroBoard = refreshState.call?.activeMiroboard
            }
            is RefreshStage.ViewersFetched -> this.viewers = refreshState.viewers.toMutableList()

            is RefreshStage.ParticipantsFetched -> {
                updateParticipantsList(refreshState.participants, dmLog)
                // An active participant without a memberId is treated as no active speaker.
                activeSpeaker = refreshState.participants.find { it.isActive }?.takeIf { it.memberId != null }
                // Only the first participant that has a screen-share state is used; if it lacks a
                // memberId, screenShareParticipant becomes null.
                screenShareParticipant = refreshState.participants
                    .find { it.screenShareState != null }
                    ?.let {
                        if (it.memberId != null) {
                            ScreenShareParticipant(
                                it.displayName,
                                it.id,
                                it.memberId!!,
                                it.screenShareState!! // Cause we are sure that state is not going to be null
                            )
                        } else {
                            null
                        }
                    }
            }

            is RefreshStage.ChatsFetched -> {
                // Clears the chats before adding the snapshot; a null chat list leaves the chats
                // empty.
                chatList.clear()
                refreshState.chat?.let { chatList.addAll(it) }
            }

            is RefreshStage.RoomStateFetched -> {
                streamerCount = refreshState.count
                // Waiting streamers in any other moderation state are dropped from both lists.
                handRaisedStreamers = refreshState.waitingStreamers.filter { it.state == ModerationState.HandRaised }.toMutableList()
                promotedStreamers = refreshState.waitingStreamers.filter { it.state == ModerationState.PromotedToSpeaker }.toMutableList()
                waitingPstnUser = refreshState.waitingPstnUsers.toMutableList()
            }
            is RefreshStage.RefreshFailed, RefreshStage.RefreshCompleted, is RefreshStage.RefreshRetry -> {
                //No op here
            }
        }

    }
    /**
     * Keeps miroBoard in step with the call, as the CallFetched stage does.
     */
    fun updateCall(call: Call?) {
        this.call = call
        miroBoard = call?.activeMiroboard
    }


    fun updateRecordingState(url: String, state: StreamingRecordingState) {
        // Does nothing while streamer is null.
        streamer = streamer?.copy(url = url, recordingState = state)
    }

    /**
     * Only the first participant that has a state is cleared. A null screen, or one whose
     * participant is not in the list, leaves no participant marked but still stores the screen.
     */
    fun updateSharedScreen(screen: ScreenShareParticipant?) {
        // First, remove the previous screen share state
        participantList.find { it.screenShareState != null }?.screenShareState = null

        // Do screen share again
        val activeParticipant = participantList.find { it.id == screen?.participantId }
        activeParticipant?.screenShareState = screen?.state
        screenShareParticipant = screen
    }

    fun updateStreamer(state: ModerationState) {
        // Records the old state as previousState before applying the new one; does nothing when
        // streamer is null.
        streamer = streamer?.copy(
            previousState = streamer?.state,
            state = state
        )
    }

    /**
     * Clears isActive on the old speaker and sets it on the new one, changing the list entries in
     * place. A null or unknown id leaves no active speaker. prevActiveSpeaker becomes null if the
     * old speaker is no longer in the list.
     */
    fun updateActiveSpeaker(participantId: String?) : Participant? {
        prevActiveSpeaker = participantList.find { it.id == activeSpeaker?.id }?.apply {
            isActive = false
        }
        activeSpeaker = participantId?.let { id -> participantList.find { it.id == id } }?.apply {
            isActive = true
        }
        return activeSpeaker
    }

    companion object {
        private const val TAG = "Conference"
    }
}
