/*
 * Callback that receives the ControlAction for a clicked call control.
 */
package com.solvino.conference.meetings.callcontrols.model

internal interface CallControlsListener {
    fun onControlClicked(action: ControlAction)
}
