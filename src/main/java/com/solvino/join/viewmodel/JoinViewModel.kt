/*
 * Drives the join screen for a conference: it settles which user is the organizer, runs the join
 * use case and exposes the outcome, header and participant texts, and join mode as LiveData. The
 * organizer is either passed in or built from the current user's own room via the room repository,
 * and it is shared by the text builders, the join call and the result mapping. Participant texts
 * are rebuilt on every conference update through an observer that is registered in init and
 * removed in onCleared. Dial-in joins pass a caller number chosen from the device or from storage,
 * and successful joins are reported to analytics.
 */
package com.solvino.join.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.activeconference.domain.ConferenceManager
import com.solvino.activeconference.domain.ConferenceRepository
import com.solvino.activeconference.model.ConferenceData
import com.solvino.home.model.DetailsText
import com.solvino.home.model.HeaderText
import com.solvino.home.viewmodel.RoomRepository
import com.solvino.home.viewmodel.RoomResponse
import com.solvino.join.domain.JoinError
import com.solvino.join.domain.JoinState
import com.solvino.join.domain.JoinUseCase
import com.solvino.join.model.JoinMode
import com.solvino.join.model.JoinUiState
import com.solvino.model.Storage
import com.solvino.model.User
import com.solvino.model.asUser
import com.solvino.objects.conference.Conference
import com.solvino.rtc.pstn.TelephonyProvider
import com.solvino.util.AnalyticsUtil
import com.solvino.util.CallUtil
import com.solvino.util.JoinConferenceUtil
import com.solvino.util.SingleLiveEvent
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Inject
import kotlinx.coroutines.launch

class JoinViewModel @Inject constructor(
    val currentUser: User,
    private val conferenceManager: ConferenceManager,
    private val conferenceRepository: ConferenceRepository,
    private val joinUseCase: JoinUseCase,
    private val phoneNumberUtil: PhoneNumberUtil,
    private val roomRepository: RoomRepository,
    private val storage: Storage,
    private val telephonyProvider: TelephonyProvider
) : ViewModel() {

    /**
     * Assigned only in setOrganizer's null branch and in joinRoom, and read only after those
     * assignments.
     */
    private lateinit var roomPath: String
    /**
     * Starts as the current user and is replaced by updateConference and by a successful join
     * result.
     */
    var organizer: User = currentUser
        private set

    private var _joinState = SingleLiveEvent<JoinUiState>()
    val joinState: LiveData<JoinUiState> = _joinState

    private val _headerText = MutableLiveData<HeaderText>()
    val headerText: LiveData<HeaderText> = _headerText

    private val _detailText = MutableLiveData<DetailsText>()
    val detailText: LiveData<DetailsText> = _detailText

    private var _joinMode = SingleLiveEvent<JoinMode>()
    val joinMode: LiveData<JoinMode> = _joinMode

    /**
     * observeForever has no lifecycle owner, so onCleared must remove this observer to stop
     * updates reaching a cleared model.
     */
    private val conferenceObserver = Observer<ConferenceData> { updateConferenceInfo() }

    init {
        conferenceManager.conferenceUpdates.observeForever(conferenceObserver)
    }

    val phoneNumber
        get(): String {
            return organizer.accessNumber?.display.orEmpty()
        }

    val organizerAccessNumber: String get() = organizer.actualAccessNumber

    val organizerWebsite: String get() = organizer.website

    val conference: Conference get() = conferenceManager.conference

    override fun onCleared() {
        super.onCleared()
        conferenceManager.conferenceUpdates.removeObserver(conferenceObserver)
    }

    /**
     * Returns false only when fetching the current user's room fails. A non-null organizer is used
     * directly, while null falls back to the user's own room, converted via asUser("").
     */
    suspend fun setOrganizer(organizer: User?): Boolean {
        when {
            organizer != null -> {
                updateConference(organizer)
            }
            else -> {
                roomPath = currentUser.roomPath
                when (val response = roomRepository.fetchRoomDetails(roomPath)) {
                    is RoomResponse.RoomError -> {
                        return false
                    }
                    is RoomResponse.RoomSuccess -> {
                        updateConference(response.room.asUser(""))
                    }
                }
            }
        }
        return true
    }

    /**
     * Requires both a displayable organizer access number and a carrier-capable device.
     */
    fun shouldShowDialInOption(solviNo: SolviNo): Boolean {
        return phoneNumber.isNotEmpty() && CallUtil.canCallWithCarrier(solviNo)
    }

    /**
     * True only when neither the telephony provider nor storage can supply the user's own number.
     */
    fun needUserPhoneNumber() =
        (telephonyProvider.phoneNumber == null
                && storage.getUserProvidedPstnNumber() == null)

    fun isValidPhoneNumber(number: String): Boolean {
        return try {
            // "ZZ" is libphonenumber's unknown region, so only numbers in international form
            // parse. Anything else throws and yields false.
            val parsed = phoneNumberUtil.parseAndKeepRawInput(number, "ZZ")
            phoneNumberUtil.isValidNumber(parsed)
        } catch (e: Exception) {
            false
        }
    }

    fun setJoinMode(mode: JoinMode) {
        _joinMode.postValue(mode)
    }

    fun joinRoom() {
        roomPath = JoinConferenceUtil.parseRoomPath(organizer.roomPath)
        // Joining one's own room is not stored as a recent conference, and the same comparison
        // feeds the analytics "self" flag.
        if (roomPath != currentUser.roomPath) {
            storage.saveRecentConference(roomPath)
        }
        viewModelScope.launch {
            // currentPhoneNumber is empty unless the mode is DialIn.
            val state = toUIState(joinUseCase.joinCall(organizer, currentPhoneNumber))
            _joinState.postValue(state)
            // Analytics fire only on success. DialIn also updates the manager's join mode, and
            // with no mode set the coroutine returns without tracking.
            if (state == JoinUiState.VIEWER_JOINED) {
                val type = when {
                    _joinMode.value == JoinMode.AudioOnly -> "audio"
                    _joinMode.value == JoinMode.DialIn -> {
                        conferenceManager.updateJoinMode()
                        "pstn"
                    }
                    _joinMode.value == JoinMode.Video -> "video"
                    _joinMode.value == JoinMode.ViewScreenShare -> "screenshare"
                    else -> return@launch
                }
                AnalyticsUtil.trackEvent(
                    "enter conference",
                    hashMapOf("type" to type, "self" to (roomPath == currentUser.roomPath))
                )
            }
        }
    }

    fun exit() {
        // The viewer is removed remotely only when the conference has a current viewer with an id.
        // Exiting happens either way.
        conferenceManager.conference.currentViewer?.id?.let { conferenceRepository.removeViewer(it) }
        conferenceManager.exitConference()
    }

    private fun updateConference(organizer: User) {
        // Set before updateConferenceInfo so the header reflects the new organizer.
        this.organizer = organizer
        updateConferenceInfo()
        val conference = conferenceManager.conference
        // The conference is reset only when the organizer changes, but it is refreshed in every
        // case.
        if (this.organizer.id != conference.organizer.id) {
            conference.resetConferenceWithOrganizer(organizer)
        }
        conference.refresh()
    }

    private fun updateConferenceInfo() {
        val participants = conferenceManager.conference.participants
        updateHeaderText(organizer, participants.size)
        val firstParticipant = participants.firstOrNull()?.displayName.orEmpty()
        // For participants Ann, Bob and Cy this posts multiple_participant with ["Ann", "2"]. With
        // none, null is posted.
        val text = when (participants.size) {
            0 -> null
            1 -> DetailsText(R.string.single_participant, listOf(firstParticipant))
            else -> DetailsText(
                R.string.multiple_participant,
                listOf(
                    firstParticipant,
                    (participants.size - 1).toString()
                )
            )
        }
        _detailText.postValue(text)
    }

    private fun updateHeaderText(organizer: User, participantCount: Int) {
        val text = when {
            // For one's own conference the wording is "start" with zero participants and "join"
            // otherwise. Other conferences show the organizer's first name, or an empty string.
            currentUser.id == organizer.id ->
                HeaderText.OwnConference(
                    when (participantCount) {
                        0 -> R.string.start_own_conference
                        else -> R.string.join_own_conference
                    }
                )
            else -> HeaderText.OthersConference(R.string.organizer_conference, organizer.firstName ?: "")
        }
        _headerText.postValue(text)
    }

    private val currentPhoneNumber: String
        get() {
            if (joinMode.value != JoinMode.DialIn) {
                return ""
            }
            val currentPhoneNumber = telephonyProvider.phoneNumber
            val userProvidedNumber = storage.getUserProvidedPstnNumber()
            // A device number wins over a user-provided one.
            return when {
                currentPhoneNumber != null -> currentPhoneNumber.actual
                userProvidedNumber != null -> userProvidedNumber
                else -> ""
            }
        }

    private fun toUIState(state: JoinState): JoinUiState {
        return when (state) {
            is JoinState.Joined -> {
                // Mapping a successful join also replaces the organizer with the one returned by
                // the use case.
                organizer = state.organizer
                JoinUiState.VIEWER_JOINED
            }
            is JoinState.ErrorJoining -> when (state.reason) {
                JoinError.CallFull -> JoinUiState.CONFERENCE_FULL
                JoinError.CallLocked -> JoinUiState.CONFERENCE_LOCKED
                JoinError.CheckLockFailed -> JoinUiState.CHECK_LOCK_ERROR
                JoinError.RegisterViewerFailed -> JoinUiState.VIEWER_ERROR
            }
        }
    }
}
