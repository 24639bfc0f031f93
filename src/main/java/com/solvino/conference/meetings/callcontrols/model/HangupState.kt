/*
 * State for whether the hangup control shows; by default it does.
 */
package com.solvino.conference.meetings.callcontrols.model

data class HangupState(val visible: Boolean = true)
