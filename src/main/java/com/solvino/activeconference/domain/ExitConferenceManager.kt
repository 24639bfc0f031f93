package com.solvino.activeconference.domain

import androidx.lifecycle.LiveData
import com.solvino.activeconference.model.ExitState

/**
 * Exit status is published as LiveData so screens can react once, then call reset.
 */
interface ExitConferenceManager {
    val exitState: LiveData<ExitState>

    /**
     * Tells everything that cares that we are exiting the conference and leaves/ends it, clears conference model
     * @param callState if null exit will have no callId
     */
    fun exit(callState: String? = null)

    /**
     * Resets the livedata status to unknown
     */
    fun reset()
}
