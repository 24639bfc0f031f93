/*
 * Decouples the bar from whoever acts on it, since the bar only needs this one method.
 */
package com.solvino.activeconference.model

/** Receives the action of each control the user presses on the call control bar. */
interface CallControlsListener {
    fun onControlClicked(action: ControlAction)
}
