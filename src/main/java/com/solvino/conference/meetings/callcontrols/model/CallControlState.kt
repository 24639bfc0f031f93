package com.solvino.conference.meetings.callcontrols.model

import com.solvino.conference.meetings.media.audio.model.AudioOutput

/**
 * Base state for the control bar. menuState and hangupState are not open, so subclasses fix them
 * through the constructor rather than overriding them.
 */
internal sealed class CallControlState(
    val menuState: MenuState,
    open val raiseHandState: RaiseHandState,
    open val muteState: MuteState,
    open val speakerState: AudioState,
    val hangupState: HangupState,
    open val cameraState: CameraState,
    open val headSetSupported: Boolean,
) {

    /**
     * In-call state. Menu and hangup are always visible here, whatever the caller
     * passes for other fields.
     */
    data class OnCallControlState(
        override val raiseHandState: RaiseHandState,
        override val muteState: MuteState,
        override val speakerState: AudioState,
        override val cameraState: CameraState,
        override val headSetSupported: Boolean
    ) : CallControlState(
        menuState = MenuState(visible = true),
        raiseHandState = raiseHandState,
        muteState = muteState,
        speakerState = speakerState,
        hangupState = HangupState(visible = true),
        cameraState = cameraState,
        headSetSupported = headSetSupported
    )

    /**
     * Pre-join state. Menu, raise hand and audio keep defaults, hangup is hidden, and mute and
     * camera share controlsEnabled and isSwitching.
     */
    data class JoinCallControlState(
        val controlsEnabled: Boolean = true,
        val isCameraAvailable: Boolean,
        val isSwitching: Boolean
    ) : CallControlState(
        menuState = MenuState(),
        raiseHandState = RaiseHandState(),
        muteState = MuteState(
            enabled = controlsEnabled,
            selected = isSwitching,
            visible = true
        ),
        speakerState = AudioState(audioOutput = AudioOutput.Speakerphone),
        hangupState = HangupState(visible = false),
        cameraState = CameraState(enabled = controlsEnabled, selected = isSwitching, visible = isCameraAvailable),
        headSetSupported = false,
    )
}
