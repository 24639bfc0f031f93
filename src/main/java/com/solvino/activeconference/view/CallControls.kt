/*
 * Renders a call's control bar from a CallControlState snapshot and turns taps into ControlAction
 * requests sent to callControlsListener. Clicks never change the buttons themselves. The view only
 * changes when updateControls or the public per-control updaters are called, so the owner is
 * expected to feed back the resulting state. Speaker and bluetooth taps need the state stored by
 * updateControls to work out the next audio route, while mute and camera taps read the button's
 * current selection.
 */
package com.solvino.activeconference.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.solvino.R
import com.solvino.activeconference.model.AudioOutput
import com.solvino.activeconference.model.AudioState
import com.solvino.activeconference.model.CallControlState
import com.solvino.activeconference.model.CallControlsListener
import com.solvino.activeconference.model.CameraState
import com.solvino.activeconference.model.ControlAction
import com.solvino.activeconference.model.HangupState
import com.solvino.activeconference.model.MuteState
import com.solvino.activeconference.model.nextAudioState
import com.solvino.databinding.CallControlLayoutBinding

/** Custom view that controls mute, speaker, bluetooth, camera and hangup actions.
 */
class CallControls @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    /**
     * Last snapshot given to updateControls; it stays null until the first call, and while it is
     * null speaker and bluetooth taps send nothing.
     */
    private var currentState: CallControlState? = null
    var callControlsListener: CallControlsListener? = null

    /**
     * Inflates the layout into this view itself and binds to it, so the buttons exist before init
     * wires their listeners.
     */
    private val binding = CallControlLayoutBinding.bind(
        inflate(context, R.layout.call_control_layout, this)
    )

    init {
        binding.mute.setOnClickListener {
            // Requests the opposite of what is shown: a selected button asks for
            // MuteAction(false), an unselected one for MuteAction(true).
            val newState = !binding.mute.isSelected
            callControlsListener?.onControlClicked(ControlAction.MuteAction(newState))
        }
        binding.speaker.setOnClickListener {
            currentState?.let { state ->
                val newState = state.nextAudioState(AudioOutput.SPEAKERPHONE)
                // A null result from nextAudioState means nothing is reported to the listener for
                // this tap.
                newState?.let { callControlsListener?.onControlClicked(ControlAction.AudioAction(it)) }
            }
        }
        binding.bluetooth.setOnClickListener {
            currentState?.let { state ->
                val newState = state.nextAudioState(AudioOutput.BLUETOOTH)
                newState?.let { callControlsListener?.onControlClicked(ControlAction.AudioAction(it)) }
            }
        }
        binding.hangUp.setOnClickListener {
            callControlsListener?.onControlClicked(ControlAction.HangupAction)
        }
        binding.camera.setOnClickListener {
            val newState = !binding.camera.isSelected
            callControlsListener?.onControlClicked(ControlAction.CameraAction(newState))
        }
    }

    fun updateControls(state: CallControlState) {
        // Stored first so that audio taps made after this call compute their next state from the
        // new snapshot.
        currentState = state
        updateMuteState(state.muteState)
        updateSpeakerState(state.speakerState)
        updateBluetoothState(state.bluetoothState)
        updateHangupState(state.hangupState)
        updateCameraState(state.cameraState)
        val background = state.background
        // A null background resource removes any background instead of keeping the previous one.
        if (background == null) {
            binding.controlsLayout.background = null
        } else {
            binding.controlsLayout.setBackgroundResource(background)
        }
    }

    fun updateMuteState(state: MuteState) {
        with(binding.mute) {
            isVisible = state.visible
            isEnabled = state.enabled
            isSelected = state.selected
        }
    }

    /**
     * Unlike mute and camera, audio buttons only get visibility and selection; their enabled flag
     * is left as it was.
     */
    private fun updateSpeakerState(state: AudioState) {
        with(binding.speaker) {
            isVisible = state.visible
            isSelected = state.selected
        }
    }

    private fun updateBluetoothState(state: AudioState) {
        with(binding.bluetooth) {
            isVisible = state.visible
            isSelected = state.selected
        }
    }

    private fun updateHangupState(state: HangupState) {
        with(binding.hangUp) {
            isVisible = state.visible
        }
    }

    fun updateCameraState(state: CameraState) {
        with(binding.camera) {
            isVisible = state.visible
            isSelected = state.selected
            isEnabled = state.enabled
        }
    }
}
