/*
 * Tracks the current user's connection to a conference and turns call and conference events into
 * one ConferenceState, published as LiveData together with the update that caused it. When the app
 * comes to the foreground it connects the push channel, subscribes to the call manager and
 * conference streams, and watches connectivity. When the app goes to the background it
 * disconnects, disposes those subscriptions and stops watching. Each event goes through
 * updateState, which recomputes state, refreshes the conference when needed, updates the
 * notification and starts or stops periodic WebRTC stats upload. exitConference resets the shared
 * flags and counters.
 */
package com.solvino.activeconference.domain

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.garbeno.common.Logger
import com.garbeno.rtc.Call
import com.garbeno.rtc.CallManager
import com.garbeno.rtc.Callee
import com.solvino.activeconference.model.ConferenceData
import com.solvino.activeconference.model.ConferenceState
import com.solvino.model.Participant
import com.solvino.model.RequestedBy
import com.solvino.model.User
import com.solvino.network.pusher.PusherManager
import com.solvino.notification.ConferenceNotificationManager
import com.solvino.objects.conference.Conference
import com.solvino.objects.conference.ConferenceUpdate
import com.solvino.rtc.CallObserverDelegate
import com.solvino.rtc.webrtc.WebRtcStatsUploaderImpl
import com.solvino.util.CallUtil
import com.solvino.util.ConnectivityManager
import com.solvino.util.GlobalUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConferenceManagerImpl @Inject constructor(
    private val callManager: CallManager<Callee, Any, Participant>,
    override val conference: Conference,
    private val currentUser: User,
    private val connectivityManager: ConnectivityManager,
    private val notificationManager: ConferenceNotificationManager,
    private val pusherManager: PusherManager,
    private val webRtcStatsUploader: WebRtcStatsUploaderImpl
) : ConferenceManager, LifecycleObserver {

    private val _conferenceUpdates = MutableLiveData<ConferenceData>()
    override val conferenceUpdates: LiveData<ConferenceData>
        get() = _conferenceUpdates

    /**
     * Only updateState and exitConference write this. NONE means not joined, CONNECTING means
     * joining, and any other value counts as connected.
     */
    override var state: ConferenceState = ConferenceState.NONE
        private set

    override var shouldStayInScreenShare: Boolean = false

    /**
     * Uses updateState's defaults: the local state of the current VoIP call and no conference
     * update.
     */
    override fun updateJoinMode() {
        updateState()
    }

    override fun isConnectingOrConnected(): Boolean {
        return state != ConferenceState.NONE
    }

    private var disposables: CompositeDisposable? = null
    /**
     * Makes the first connected state trigger one refresh even if the state did not change. It is
     * cleared only by exitConference.
     */
    private var isRefreshed = false
    /**
     * Counts refreshes triggered by "error" updates. It resets on "conferenceRefreshed" or on
     * exit.
     */
    private var refreshCount = 0

    override fun isConnected(): Boolean {
        return state != ConferenceState.NONE && state != ConferenceState.CONNECTING
    }

    override fun refreshConferenceState() {
        conference.refresh()
    }

    override fun exitConference() {
        refreshCount = 0
        isRefreshed = false
        shouldStayInScreenShare = false
        noOngoingDialogForCallId = null
        state = ConferenceState.NONE
        conference.resetConferenceWithOrganizer(currentUser)
    }

    /**
     * Reacts only to true, so losing connectivity does nothing here, while regaining it notifies
     * the conference.
     */
    private val networkObserver = Observer<Boolean> {
        if (it) conference.onNetworkConnected()
    }

    init {
        // Registers with the process lifecycle, so the subscriptions below follow app foreground
        // and background rather than any screen.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun dontShowOngoingConference() {
        noOngoingDialogForCallId = conference.call?.id
    }

    override fun canShowOngoingConference(): Boolean {
        // Returns false when the current call id equals the suppressed one, including when both
        // are null.
        return conference.call?.id != noOngoingDialogForCallId
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun appInForeground() {
        pusherManager.connect()
        observeConferenceAndCallChanges()
        connectivityManager.hasInternet.observeForever(networkObserver)
        refreshConferenceState()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun appInBackground() {
        pusherManager.disconnect()
        // disposables is null until the first foreground, so the safe call skips it then.
        if (disposables?.isDisposed == false) disposables?.dispose()
        connectivityManager.hasInternet.removeObserver(networkObserver)
    }

    private fun observeConferenceAndCallChanges() {
        // A new container is made each time because a disposed CompositeDisposable immediately
        // disposes anything added to it later.
        disposables = CompositeDisposable()

        disposables?.add(callManager
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it !is Call.RemovedTransaction }
            .subscribe({
                // A transaction without a call still recomputes state, using an empty call's
                // localState.
                val call = it.call ?: Call.createEmptyCall(Any())
                updateState(call.localState)
            }, { GlobalUtil.logConsumerThrowableOnError(TAG) })
        )

        disposables?.add(conference
            .asObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateState(conferenceUpdate = it)

                when (it.type) {
                    "conferenceRefreshed" -> refreshCount = 0
                    "error" -> {
                        // Retries only while connected. With the limit of 3, errors at counts 0, 1
                        // and 2 each refresh, and a fourth consecutive error is only logged.
                        if (isConnected() && refreshCount < MAX_REFRESH_COUNT) {
                            conference.refresh()
                            refreshCount++
                        } else {
                            Logger.logAndWriteToFile(TAG, "Conference update of type ERROR and exceeded maximum retries")
                        }
                    }
                }
            }, { GlobalUtil.logConsumerThrowableOnError(TAG) }))
    }

    /**
     * Takes the caller's access key from the shared CallManager instance, not the injected one.
     * Either field may be null.
     */
    override val requestedBy: RequestedBy
        get() = RequestedBy(
            accessKey = CallManager.getInstance<User, Participant, Any>().getLocalCall()?.caller?.accessKey,
            participantId = conference.currentUserAsParticipant?.id
        )

    /**
     * Call id for which the ongoing-conference dialog is suppressed. It is cleared on exit.
     */
    private var noOngoingDialogForCallId: String? = null
    /*
    * Updates state & notification.
    * */
    fun updateState(
        localState: String? = CallUtil.getVoipCall()?.localState,
        conferenceUpdate: ConferenceUpdate? = null
    ) {
        Logger.logAndWriteToFile(
            TAG,
            "call state = $localState " +
                    "\nparticipant = ${conference.currentUserAsParticipant}" +
                    "\nparticipant from update = ${conferenceUpdate?.conference?.currentUserAsParticipant} " +
                    "\nconference update = ${conferenceUpdate?.type}"
        )

        val previousState = state

        // Example: "connected" while the conference lists the user gives CONNECTED_BY_VOIP,
        // otherwise CONNECTING. Any other local state gives PSTN for a non-VoIP participant, or
        // view-only for a registered viewer not connecting to VoIP.
        state = when (localState) {
            "connected" -> {
                CallObserverDelegate.isCalling = false
                CallUtil.updateCallId(conference.call)
                if (conference.isCurrentUserParticipant) ConferenceState.CONNECTED_BY_VOIP
                else ConferenceState.CONNECTING
            }
            "calling", "take_it_here" -> ConferenceState.CONNECTING
            else -> {
                when {
                    conference.currentUserAsParticipant?.isVoipCall == false -> ConferenceState.CONNECTED_BY_PSTN
                    conference.isViewerRegistered && !CallUtil.isConnectingToVoip() -> ConferenceState.CONNECTED_AS_VIEW_ONLY
                    else -> ConferenceState.NONE
                }
            }
        }

        // Example: the first connected update refreshes even if the state matches the previous
        // one. After that, a refresh happens only when the state changes.
        if (isConnected() && (previousState != state || !isRefreshed)) {
            conference.refresh()
            isRefreshed = true
        }
        val data = ConferenceData(state, conferenceUpdate)
        // Sets only when state or update differs from the current value, so observers skip
        // duplicates. Every caller runs on the main thread, so each update reaches the observers
        // as it comes: postValue would keep only the last of those posted before the main thread runs.
        if (conferenceUpdates.value != data) {
            _conferenceUpdates.value = data
        }
        updateNotification()

        // The participant id is set before starting the loop because the loop runs only while that
        // id is non-empty.
        if (state == ConferenceState.CONNECTED_BY_VOIP) {
            conference.currentUserAsParticipant?.id?.let {
                webRtcStatsUploader.updateParticipantId(it)
                startUploadingStats()
            }
        }
        else if (state == ConferenceState.NONE) {
            // Uploads once more, cancels the job and resets the id, which also ends the loop's
            // condition.
            uploadStatsAndCancelJob()
        }
    }

    private fun updateNotification() {
        // Keeps the notification while connecting or connected, or while the call state is
        // "active" or "pending". Otherwise it is cancelled.
        if (!isConnectingOrConnected() &&
            conference.call?.state != "active" && conference.call?.state != "pending" ) {
            notificationManager.cancel()
        } else {
            notificationManager.notify(conference.organizer)
        }
    }

    private var uploadWebRtcStatsJob: Job? = null
    private fun startUploadingStats() {
        // Keeps at most one loop: a new job starts only when none exists or the last one has
        // finished.
        if (uploadWebRtcStatsJob == null || uploadWebRtcStatsJob?.isActive == false) {
            uploadWebRtcStatsJob = CoroutineScope(Dispatchers.IO).launch {
                // Waits one interval before each upload. It stops when the id is reset or the job
                // is cancelled.
                while (!webRtcStatsUploader.participantId.isNullOrEmpty()) {
                    delay(webRtcStatsUploader.STATS_UPLOAD_BATCH_INTERVAL)
                    webRtcStatsUploader.uploadStats()
                }
            }
        }
    }

    private fun uploadStatsAndCancelJob() {
        webRtcStatsUploader.uploadStats()
        uploadWebRtcStatsJob?.cancel()
        webRtcStatsUploader.resetParticipantId()
    }

    companion object {
        /**
         * The tag uses the interface name, not the implementation's.
         */
        internal val TAG = ConferenceManager::class.java.simpleName

        private const val MAX_REFRESH_COUNT = 3
    }
}
