/*
 * State for whether the menu control shows; by default it is hidden.
 */
package com.solvino.conference.meetings.callcontrols.model

data class MenuState(val visible: Boolean = false)
