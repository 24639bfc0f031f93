/*
 * Exit outcome: leave outright, or show the summary for a given call id.
 */
package com.solvino.activeconference.model

sealed class ExitState {
    object Exit : ExitState()
    data class ShowSummary(val callId: String) : ExitState()
}
