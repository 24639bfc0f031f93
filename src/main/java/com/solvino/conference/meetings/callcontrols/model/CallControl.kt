/*
 * Lists the kinds of call-bar control, such as menu, mute and camera.
 */
package com.solvino.conference.meetings.callcontrols.model

enum class CallControl {
    MENU_CONTROL,
    RAISE_HAND_CONTROL,
    MUTE_CONTROL,
    AUDIO_CONTROL,
    CAMERA_CONTROL,
}
