/*
 * Keeps a map of participant view models, keyed by id, in step with the conference. The map is
 * first built from the conference's viewers and participants, and it is rebuilt or patched
 * whenever `conferenceManager.conferenceUpdates` emits. From that map it derives a sorted list for
 * the screen, adding the organizer when no entry is marked as organizer. The models' callbacks
 * route actions to the repository, and two one-shot events let the screen open a profile or close
 * itself.
 */
package com.solvino.activeconference.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.solvino.activeconference.domain.ConferenceManager
import com.solvino.activeconference.domain.ConferenceRepository
import com.solvino.activeconference.model.ParticipantModel
import com.solvino.activeconference.model.toViewModel
import com.solvino.model.Participant
import com.solvino.model.User
import com.solvino.util.SingleLiveEvent
import javax.inject.Inject

class ParticipantsViewModel @Inject constructor(
    private val conferenceManager: ConferenceManager,
    private val repository: ConferenceRepository,
    private val user: User
) : ViewModel() {

    /**
     * Ids are the keys. Participants are added after viewers, so a participant replaces a viewer
     * that has the same id.
     */
    private val _participantLiveData: MediatorLiveData<Map<String, ParticipantModel>>
    /**
     * Last speaker's id, used to find the previous speaker so its active flag can be cleared when
     * someone else starts talking.
     */
    private var currentlySpeakingParticipantId: String? = null

    val participantListData: LiveData<List<ParticipantModel>>
    val openSocialProfile: LiveData<String>
        get() = _openSocialProfile
    private val _openSocialProfile = SingleLiveEvent<String>()

    val closeActivity: LiveData<Boolean>
        get() = _closeActivity
    private val _closeActivity = SingleLiveEvent<Boolean>()

    init {
        _participantLiveData = MediatorLiveData<Map<String, ParticipantModel>>().apply {
            // Only "active" updates and updates flagged for participants change the map; other
            // updates are ignored.
            addSource(conferenceManager.conferenceUpdates) {
                // An "active" update reports the participant who is now speaking
                if (it.update?.type == "active") {
                    val activeParticipant = it.update.participant
                    // Null when nobody has spoken yet or the stored id is no longer among the
                    // participants.
                    val previousActiveParticipant = conferenceManager.conference.participants
                        .firstOrNull { it.id == currentlySpeakingParticipantId }

                    updateActiveParticipant(activeParticipant, previousActiveParticipant)
                } else if (it.update?.isForParticipants == true) {
                    updateAllParticipants()
                }
            }
        }

        // An empty map has no organizer, so the list then holds only the organizer. Entries are
        // sorted by participantType first and then by startDate.
        participantListData = _participantLiveData.map {
            val participantList = it.values
            when (needToAddOrganizer(participantList)) {
                true -> participantList.toMutableList() + conferenceManager.conference.organizer.toViewModel(user.id == conferenceManager.conference.organizer.id)
                else -> participantList
            }.sortedWith(compareBy(
                { participantModel -> participantModel.participantType },
                { participantModel -> participantModel.startDate }
            ))
        }

        // The first fill is posted, so `_participantLiveData.value` stays null until the post is
        // applied.
        updateAllParticipants()
    }

    /**
     * Also true for a null collection, because `!= true` treats a null result as "no organizer".
     */
    private fun needToAddOrganizer(participantList: Collection<ParticipantModel>?) =
        participantList?.any { it.isOrganizer } != true

    private fun updateActiveParticipant(
        activeParticipant: Participant?,
        previousActiveParticipant: Participant?
    ) {
        // Stored before the null check below, so the next speaker change can still clear this one.
        currentlySpeakingParticipantId = activeParticipant?.id
        // Works on a copy of the current map and posts the copy; if no value has been set yet,
        // nothing is updated and the speaker change is lost except for
        // currentlySpeakingParticipantId.
        _participantLiveData.value?.toMutableMap()?.let { participantListCopy ->

            activeParticipant?.let {
                // The flag is set on the Participant itself before conversion, so the new model
                // shows the speaker as active.
                activeParticipant.isActive = true
                val activeParticipantViewModel = convertToViewModel(activeParticipant)
                _participantLiveData.apply {
                    participantListCopy[activeParticipantViewModel.id] = activeParticipantViewModel
                }
            }

            // Skipped when the same speaker is reported again. For example, with A then A,
            // clearing here would undo the true just set for A.
            previousActiveParticipant?.takeIf { it.id != activeParticipant?.id }?.let {
                previousActiveParticipant.isActive = false
                val previousParticipant = convertToViewModel(previousActiveParticipant)
                _participantLiveData.apply {
                    participantListCopy[previousParticipant.id] = previousParticipant
                }
            }

            _participantLiveData.apply {
                postValue(participantListCopy)
            }
        }
    }

    private fun updateAllParticipants() {

        _participantLiveData.apply {
            postValue(
                conferenceManager.conference.onlyViewers.associate {
                    it.id to it.toViewModel(
                        conferenceManager.conference.isMine,
                        ::removeViewer,
                        conferenceManager.conference.organizer.enableCohost,
                        conferenceManager.conference.call?.isModerated == true,
                        it.userId == user.id
                    )
                }.toMutableMap().apply {
                    putAll(conferenceManager.conference.participants
                        .associate { it.id to convertToViewModel(it) })
                }
            )
        }
    }

    /**
     * Connects the model's actions to repository calls and copies the conference's ownership,
     * cohost and moderation flags onto it.
     */
    private fun convertToViewModel(participant: Participant) =
        participant.toViewModel(
            isMine = conferenceManager.conference.isMine,
            isMineOrCohost = conferenceManager.conference.isOrganizerOrCohost,
            addOrRemoveCohost = repository::addOrRemoveCohost,
            hangup = repository::hangup,
            mute = repository::muteParticipant,
            openProfile = { _openSocialProfile.postValue(it) },
            isCohostEnabled = conferenceManager.conference.organizer.enableCohost,
            isCallModerated = conferenceManager.conference.call?.isModerated == true,
            isMe = user.id == participant.userId
        )

    private fun removeViewer(viewerId: String) {
        repository.removeViewer(viewerId = viewerId)

        // If the current viewer removes itself, the screen is asked to close.
        if (conferenceManager.conference.currentViewer?.id == viewerId) {
            _closeActivity.postValue(true)
        }
    }

}
