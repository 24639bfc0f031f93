/*
 * Camera button state; every flag defaults to false, so the button starts disabled, unselected and
 * hidden.
 */
package com.solvino.conference.meetings.callcontrols.model

internal data class CameraState(
    val enabled: Boolean = false,
    val selected: Boolean = false,
    val visible: Boolean = false,
)
