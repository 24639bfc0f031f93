/*
 * Defines the observable active flag of the active conference feature and the calls that restart,
 * cancel or immediately end it.
 */
package com.solvino.activeconference.domain

import androidx.lifecycle.LiveData
import com.solvino.activeconference.model.ConferenceUIState

interface ActiveStateManager {
    val activeState: LiveData<Boolean>
    var conferenceUiState: ConferenceUIState
    fun reset(userTriggered: Boolean = false)
    fun cancel()
    fun forcefullyHide()
}
