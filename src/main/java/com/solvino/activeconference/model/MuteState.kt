/*
 * Holds enabled, selected and visible flags, each false by default.
 */
package com.solvino.activeconference.model

data class MuteState(
    val enabled: Boolean = false,
    val selected: Boolean = false,
    val visible: Boolean = false
)
