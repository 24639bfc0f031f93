/*
 * Describes the controls mode and whether the controls and overlay are shown.
 */
package com.solvino.activeconference.model

data class ConferenceControls(
    val controlsMode: ControlsMode,
    val shown: Boolean = true,
    val overlayShown: Boolean = false
) {
    /**
     * Set once per instance: true only in screen-share mode with the controls shown.
     */
    val showJoinCall: Boolean = controlsMode is ControlsMode.ScreenShareMode && shown
}
