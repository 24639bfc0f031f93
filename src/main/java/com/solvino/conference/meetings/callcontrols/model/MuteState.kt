/*
 * Mute control state; every flag defaults to false, so it starts hidden, disabled and unselected.
 */
package com.solvino.conference.meetings.callcontrols.model

data class MuteState(
    val enabled: Boolean = false,
    val selected: Boolean = false,
    val visible: Boolean = false
)
