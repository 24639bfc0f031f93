/*
 * Holds the bar's whole display state in one immutable value and derives from it which audio route
 * a tap should request.
 */
package com.solvino.activeconference.model

import androidx.annotation.DrawableRes

/**
 * Everything the call control bar shows. [headSetSupported] tells whether a wired headset is
 * plugged in; a null [background] leaves the bar without a background.
 */
data class CallControlState(
    val muteState: MuteState,
    val speakerState: AudioState,
    val bluetoothState: AudioState,
    val hangupState: HangupState,
    val cameraState: CameraState,
    val headSetSupported: Boolean = false,
    @DrawableRes val background: Int? = null
)

/**
 * The audio route to ask for when the speaker or bluetooth control ([output]) is pressed: the
 * route itself when it is not selected, else back to the headset when one is plugged in, or to the
 * earpiece. Null when that control is hidden.
 */
fun CallControlState.nextAudioState(output: AudioOutput): AudioOutput? {
    /**
     * Any output other than BLUETOOTH, earpiece and headset included, is judged by the speaker
     * state.
     */
    val state = if (output == AudioOutput.BLUETOOTH) bluetoothState else speakerState
    /**
     * Example: bluetooth visible and selected with a headset plugged in gives HEADSET, and without
     * one gives EARPIECE; visible but not selected gives BLUETOOTH.
     */
    return when {
        !state.visible -> null
        !state.selected -> output
        headSetSupported -> AudioOutput.HEADSET
        else -> AudioOutput.EARPIECE
    }
}
