/*
 * Builds the call-control bar's state and publishes it through callControlState.
 * updateCallControls rebuilds it whenever conferenceUpdates emits or an AudioDeviceSelected event
 * arrives. Each rebuild reads the conference manager's state, the current user's participant entry
 * in conference, and the outputs of the audio instance. The observer and the event-bus
 * registration are set up in init and released in onCleared, so updates continue until the view
 * model is cleared.
 */
package com.solvino.activeconference.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.garbeno.rtc.audio.Audio
import com.solvino.R
import com.solvino.activeconference.domain.ConferenceManager
import com.solvino.activeconference.model.AudioOutput
import com.solvino.activeconference.model.AudioState
import com.solvino.activeconference.model.CallControl
import com.solvino.activeconference.model.CallControlState
import com.solvino.activeconference.model.CameraState
import com.solvino.activeconference.model.ConferenceData
import com.solvino.activeconference.model.ConferenceState
import com.solvino.activeconference.model.HangupState
import com.solvino.activeconference.model.MuteState
import com.solvino.event.AudioDeviceSelected
import com.solvino.objects.conference.Conference
import com.solvino.rtc.webrtc.SwitchRtcStack
import com.solvino.util.registerSafely
import com.solvino.util.unregisterSafely
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallControlsViewModel @Inject constructor(
    private val audioInstance: Audio,
    private val conference: Conference,
    private val conferenceManager: ConferenceManager,
    private val eventBus: EventBus
) : ViewModel() {
    private val _callControlState = MutableLiveData<CallControlState>()
    val callControlState: LiveData<CallControlState> = _callControlState

    /**
     * Read only during a rebuild. Setting it does not trigger one, so a new value takes effect on
     * the next conference update or audio-device event.
     */
    var isCameraAvailable: Boolean = true

    /**
     * Ignores the emitted ConferenceData and rebuilds from the current sources, so a null emission
     * still refreshes the controls.
     */
    private val conferenceObserver = Observer<ConferenceData?> {
        updateCallControls()
    }

    init {
        // observeForever has no lifecycle owner, so the removeObserver in onCleared is the only
        // thing that stops these callbacks.
        conferenceManager.conferenceUpdates.observeForever(conferenceObserver)
        eventBus.registerSafely(this)
    }

    override fun onCleared() {
        conferenceManager.conferenceUpdates.removeObserver(conferenceObserver)
        eventBus.unregisterSafely(this)

        super.onCleared()
    }

    /**
     * By default the output is read from the audio instance. onEvent passes the output carried by
     * the event instead.
     */
    private fun updateCallControls(
        audioOutput: AudioOutput = AudioOutput.fromInt(audioInstance.selectedOutput)
    ) {
        val muteState =
            MuteState(
                isNotViewOnly(),
                isMute(),
                isCallControlVisible(CallControl.MUTE_CONTROL)
            )
        val audioState =
            AudioState(
                audioOutput == AudioOutput.SPEAKERPHONE,
                isCallControlVisible(CallControl.AUDIO_CONTROL)
            )
        val bluetoothAudioState =
            AudioState(
                audioOutput == AudioOutput.BLUETOOTH,
                isCallControlVisible(CallControl.AUDIO_CONTROL, true)
            )
        // Camera control is enabled only outside view-only mode and in a video conference. It is
        // shown off when the participant has no video or no participant exists.
        val cameraState =
            CameraState(
                isNotViewOnly() && SwitchRtcStack.isVideoConference(),
                !isVideoEnabled(),
                (isCallControlVisible(CallControl.CAMERA_CONTROL)) && (SwitchRtcStack.isVideoConference())
            )
        val hangupState = HangupState(
            isCallControlVisible(CallControl.END_CALL_CONTROL)
        )
        // In CONNECTED_AS_VIEW_ONLY, mute and camera are hidden and audio needs CONNECTED_BY_VOIP,
        // so only end-call remains and no background drawable is used.
        val drawable = if (canOnlyHangup()) null else R.drawable.call_control_layout_background
        val newState =
            CallControlState(
                muteState,
                audioState,
                bluetoothAudioState,
                hangupState,
                cameraState,
                audioInstance.isAvailable(AudioOutput.HEADSET.rtcValue),
                drawable
            )

        // Posting is skipped when the new state equals the current value, to avoid notifying
        // observers of an unchanged state. postValue lets this run off the main thread.
        if (_callControlState.value != newState) {
            _callControlState.postValue(newState)
        }
    }

    private fun isCallControlVisible(callControlType: CallControl, isForBluetooth: Boolean = false) =
        when (callControlType) {
            CallControl.END_CALL_CONTROL -> true
            CallControl.MUTE_CONTROL -> !canOnlyHangup()
            CallControl.CAMERA_CONTROL -> !canOnlyHangup() && isCameraAvailable
            CallControl.AUDIO_CONTROL -> {
                // Example: speakerphone control is visible when connected by VoIP, but the
                // Bluetooth variant is also hidden if no Bluetooth output is available.
                if (isForBluetooth && !audioInstance.isAvailable(AudioOutput.BLUETOOTH.rtcValue)) {
                    false
                } else {
                    isAudioVisible()
                }
            }
        }

    private fun canOnlyHangup(): Boolean =
        conferenceManager.state == ConferenceState.CONNECTED_AS_VIEW_ONLY

    /**
     * Reports not muted when the current user has no participant entry.
     */
    private fun isMute(): Boolean =
        conference.currentUserAsParticipant?.isMuted ?: false

    /**
     * Requires both a connection and a role other than view-only.
     */
    private fun isNotViewOnly(): Boolean =
        conferenceManager.isConnected() && conferenceManager.state != ConferenceState.CONNECTED_AS_VIEW_ONLY

    private fun isAudioVisible(): Boolean = conferenceManager.state == ConferenceState.CONNECTED_BY_VOIP

    private fun isVideoEnabled(): Boolean = conference.currentUserAsParticipant?.isHasVideo ?: false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(audioDeviceSelected: AudioDeviceSelected) {
        updateCallControls(AudioOutput.fromInt(audioDeviceSelected.output))
    }
}
