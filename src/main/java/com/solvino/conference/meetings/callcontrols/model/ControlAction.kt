/*
 * Sealed set of call-control actions, so handlers can match them exhaustively; object subclasses
 * carry nothing, and data subclasses carry the control's value.
 */
package com.solvino.conference.meetings.callcontrols.model

import com.solvino.conference.meetings.media.audio.model.AudioOutput

sealed class ControlAction {
    object HangupAction : ControlAction()
    object MenuAction : ControlAction()
    /**
     * The output may be null, so handlers must cope with no current audio output.
     */
    data class AudioAction(val currentAudioOutput: AudioOutput?) : ControlAction()
    data class MuteAction(val mute: Boolean) : ControlAction()
    data class CameraAction(val selected: Boolean) : ControlAction()
    data class RaiseHandAction(val isHandRaised: Boolean) : ControlAction()
}
