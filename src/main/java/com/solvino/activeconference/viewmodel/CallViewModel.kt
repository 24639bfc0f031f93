/*
 * Listens to call transactions from the shared CallManager and reacts to the call's local state.
 * "connected" resets the active-state manager. "failed" hangs up the current participant and posts
 * true to callFailed. The subscription starts when the view model is constructed and is disposed
 * in onCleared.
 */
package com.solvino.activeconference.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.garbeno.rtc.Call
import com.garbeno.rtc.CallManager
import com.solvino.activeconference.domain.ActiveStateManager
import com.solvino.model.Participant
import com.solvino.model.User
import com.solvino.objects.conference.Conference
import com.solvino.util.GlobalUtil
import com.solvino.util.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CallViewModel @Inject constructor(
    private val activeStateManager: ActiveStateManager,
    private val conference: Conference
) : ViewModel() {

    private val _callFailed = SingleLiveEvent<Boolean>()
    val callFailed: LiveData<Boolean> = _callFailed

    /**
     * Despite the name, this holds a single subscription, made at construction and delivered on
     * the main thread. Removed-transaction notifications are filtered out before any state is
     * read.
     */
    private val disposables =
        CallManager.getInstance<User, Participant, Any>().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .filter { call -> call !is Call.RemovedTransaction<*, *, *> }
            .subscribe({
                // A transaction without a call falls back to an empty call's state
                val callState = it.call?.localState ?: Call.createEmptyCall<User, Participant, Any>(Any()).localState
                when {
                    // Any local state other than "connected" or "failed" is ignored.
                    callState.equals("connected") -> activeStateManager.reset()
                    callState.equals("failed") -> {
                        conference.currentUserAsParticipant?.let {
                            conference.hangUp(it)
                        }
                        // Posted after the hang-up so observers learn the call failed.
                        _callFailed.postValue(true)
                    }
                }
            }, { GlobalUtil.logConsumerThrowableOnError("TAG") })

    override fun onCleared() {
        super.onCleared()
        // Disposed only if still active, which ends the CallManager subscription with the view
        // model.
        if (disposables.isDisposed.not()) disposables.dispose()
    }

}
