/*
 * Identifies each control of the bar as a plain constant carrying no data.
 */
package com.solvino.activeconference.model

/** The controls of the call control bar. */
enum class CallControl {
    MUTE_CONTROL,
    AUDIO_CONTROL,
    CAMERA_CONTROL,
    END_CALL_CONTROL
}
