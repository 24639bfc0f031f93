/*
 * Models the call controls a user can trigger as a closed set: mute, audio output, camera, or
 * hang-up.
 */
package com.solvino.activeconference.model

sealed class ControlAction {
    data class MuteAction(val mute: Boolean) : ControlAction()
    data class AudioAction(val audioOutput: AudioOutput) : ControlAction()
    data class CameraAction(val selected: Boolean) : ControlAction()
    object HangupAction : ControlAction()
}
