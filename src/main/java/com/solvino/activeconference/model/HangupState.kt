/*
 * Holds a single visibility flag for hangup, which defaults to visible.
 */
package com.solvino.activeconference.model

data class HangupState(
    val visible: Boolean = true
)
