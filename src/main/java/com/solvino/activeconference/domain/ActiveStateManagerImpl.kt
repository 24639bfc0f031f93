/*
 * Holds the active conference feature's active flag as LiveData that starts true and is only
 * written here via postValue, so the background timer can update it. When connected, reset
 * restarts a coroutine that posts false after the threshold, or hides at once on a user trigger
 * while active. cancel and forcefullyHide stop that coroutine and post true or false.
 */
package com.solvino.activeconference.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solvino.activeconference.model.ConferenceUIState
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This class maintains a timer which when finished triggers inactive state of the
 * active conference feature
 */
class ActiveStateManagerImpl private constructor(
    private val conferenceManager: ConferenceManager,
    private val dispatcher: CoroutineDispatcher
) : CoroutineScope, ActiveStateManager {
    @Inject
    constructor(conferenceManager: ConferenceManager) : this(conferenceManager, Dispatchers.Default)

    /**
     * Pending inactivity timer, replaced on each restart and cancelled through cancelJob.
     */
    private var job: Job? = null

    private var _activeState = MutableLiveData(true)

    // DO not set this value to false, it should only be controlled via this class
    override val activeState: LiveData<Boolean> = _activeState

    override var conferenceUiState: ConferenceUIState = ConferenceUIState.Loading

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + dispatcher

    /**
     * Ten seconds (10000 ms) of inactivity before the flag turns false.
     */
    private val inactiveThreshold = TimeUnit.SECONDS.toMillis(10)

    /**
    Reset the expiry of the active state for this screen
     */
    override fun reset(userTriggered: Boolean) {
        if (conferenceManager.isConnected()) {
            // A user trigger while active hides at once; otherwise the flag goes true and the
            // ten-second timer restarts, so two user triggers in a row hide and then show.
            if (userTriggered && activeState.value == true) {
                forcefullyHide()
            } else {
                reset()
            }
        } else {
            // Without a connection the flag stays true and no timer runs.
            cancel()
        }
    }

    override fun forcefullyHide() {
        cancelJob()
        _activeState.postValue(false)
    }

    override fun cancel() {
        cancelJob()
        _activeState.postValue(true)
    }

    private fun reset() {
        cancel()
        job = launch(coroutineContext) {
            delay(inactiveThreshold)
            if (job?.isActive == true) {
                _activeState.postValue(false)
            }
        }
    }

    private fun cancelJob() {
        if (job?.isActive == true) {
            job?.cancel(CancellationException(("Explicit stop")))
        }
    }
}
