/*
 * Decides whether the current user may join a conference room and delivers the outcome as a
 * PinStatus through pinState. setRoomPath must run first: it stores the parsed path and launches a
 * room lookup. validatePin then reuses that path and posts SuccessfulPin only when the repository
 * returns a user.
 */
package com.solvino.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvino.home.model.PinStatus
import com.solvino.model.User
import com.solvino.model.asUser
import com.solvino.util.AnalyticsUtil
import com.solvino.util.JoinConferenceUtil
import com.solvino.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class PinViewModel @Inject constructor(
        private val currentUser: User,
        private val roomRepository: RoomRepository
) : ViewModel() {

    private var _pinState: SingleLiveEvent<PinStatus> = SingleLiveEvent()
    val pinState: LiveData<PinStatus> = _pinState

    /**
     * Because this is lateinit, reading connectingPath or calling validatePin before setRoomPath
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var roomPath: String
    val connectingPath: String
        get() = "/$roomPath"
    val connectingUrl: String
        get() = "conference.example"

    fun setRoomPath(roomPath: String) {
        this.roomPath = JoinConferenceUtil.parseRoomPath(roomPath)
        viewModelScope.launch {
            // this@PinViewModel selects the stored property rather than the launch lambda's
            // CoroutineScope receiver.
            _pinState.postValue(fetchRoomDetails(this@PinViewModel.roomPath))
        }
    }


    suspend fun validatePin(pin: String): Boolean {
        val user = roomRepository.validateUserPin(roomPath, pin)

        // A null user means the pin was rejected or the call failed, so nothing is posted.
        val successfulPin = user?.let { PinStatus.SuccessfulPin(it) }?.apply {
            AnalyticsUtil.trackEvent("Join other conference with pin")
            _pinState.postValue(this)
        }
        // Tracked for every attempt, recording whether a user came back.
        AnalyticsUtil.trackEvent("pin entry", HashMap<String, Any>().apply {
            this["success"] = successfulPin != null
        })
        return successfulPin != null
    }

    private suspend fun fetchRoomDetails(roomPath: String): PinStatus {
        return when (val roomDetails = roomRepository.fetchRoomDetails(roomPath)) {
            is RoomResponse.RoomError -> {
                // Only a 404 maps to InvalidUser, and every other error becomes ApiFailed.
                if (roomDetails.error.code == 404) {
                    PinStatus.InvalidUser
                } else {
                    PinStatus.ApiFailed
                }
            }
            is RoomResponse.RoomSuccess -> {
                //If the room returns authRequired = true, but the connecting user is in the same room, just let them right on in
                if (roomDetails.room.authRequired && currentUser.roomPath != roomPath) {
                    PinStatus.PinRequired
                } else {
                    AnalyticsUtil.trackEvent("Join other conference with no pin")
                    // Built with an empty pin because none was entered.
                    PinStatus.SuccessfulPin(roomDetails.room.asUser(pin = ""))
                }
            }
        }
    }


}
