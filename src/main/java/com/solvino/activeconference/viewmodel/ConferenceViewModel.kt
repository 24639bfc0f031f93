/*
 * Turns conference data, user-activity signals, camera permission grants and video-stream events
 * into LiveData for the active conference screen: a UI state (loading, empty room, screen share,
 * video or no-video), call controls, a local-camera flag and one-shot events for hang-up and
 * failed hold-music stops. Conference updates arrive through an observer into updateConference,
 * which may pin video or refresh the video participant list and then calls updateUiState.
 * updateUiState picks the remote participant, syncs the local camera, chooses the state and
 * refreshes the controls. Screen-share states are spaced at least three seconds apart through
 * prepareForNextScreen. Observers and event bus registration made in init are removed in
 * onCleared, and isCleared stops the permission callback from acting after that.
 */
package com.solvino.activeconference.viewmodel

import android.content.res.Configuration
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbeno.common.Logger
import com.garbeno.rtc.CallManager
import com.garbeno.rtc.audio.Audio
import com.solvino.R
import com.solvino.activeconference.domain.ActiveStateManager
import com.solvino.activeconference.domain.ConferenceManager
import com.solvino.activeconference.domain.ConferenceRepository
import com.solvino.activeconference.domain.VideoManager
import com.solvino.activeconference.model.AudioOutput
import com.solvino.activeconference.model.CallControlsListener
import com.solvino.activeconference.model.ConferenceControls
import com.solvino.activeconference.model.ConferenceData
import com.solvino.activeconference.model.ConferenceState
import com.solvino.activeconference.model.ConferenceUIState
import com.solvino.activeconference.model.ControlAction
import com.solvino.activeconference.model.ControlsMode
import com.solvino.activeconference.model.toEmptyRoomState
import com.solvino.activeconference.model.toNoVideoState
import com.solvino.activeconference.model.toScreenShareState
import com.solvino.activeconference.model.VideoStreamEvent
import com.solvino.model.Participant
import com.solvino.model.User
import com.solvino.model.Storage
import com.solvino.permissions.PermissionRequestCallback
import com.solvino.permissions.PermissionType
import com.solvino.permissions.PermissionsOrchestrator
import com.solvino.rtc.webrtc.SwitchRtcStack
import com.solvino.util.AnalyticsUtil
import com.solvino.util.SingleLiveEvent
import com.solvino.util.registerSafely
import com.solvino.util.unregisterSafely
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConferenceViewModel @Inject constructor(
    private val activeStateManager: ActiveStateManager,
    private val audioInstance: Audio,
    private val conferenceManager: ConferenceManager,
    private val eventBus: EventBus,
    private val resources: Resources,
    private val repository: ConferenceRepository,
    private val orchestrator: PermissionsOrchestrator,
    private val storage: Storage,
    private val videoManager: VideoManager
) : ViewModel() {

    /**
     * Last screen-share URL the view reported as loaded; it is passed into each screen-share state
     * and cleared by resetScreenShareCache.
     */
    private var cacheUrl: String? = null
    private var conferencePinDisposable: Disposable? = null
    /**
     * Holds the result of the last stopHoldMusic call; while true, the empty room state is built
     * with its loading flag on.
     */
    private var hideStopHoldMusic = false
    private var isInPipMode = false
    /**
     * Makes the first-time screen-share setup in updateUiState run once per share; it is
     * recomputed at the end of every updateUiState.
     */
    private var isUIShowingSharedScreen = false
    /**
     * Wall-clock millis of the last posted screen-share state; 0 makes the elapsed time huge, so
     * the next screen-share post does not wait.
     */
    private var lastScreenShareLoadTime: Long = 0
    /**
     * Mirrors the current user's video flag, so the local camera is started or stopped only when
     * that flag changes.
     */
    private var localRenderingOn = false
    /**
     * Participant shown in the main view; getParticipantById reuses it so the same person stays on
     * screen across updates.
     */
    private var remoteParticipant: Participant? = null

    private val _uiState = MutableLiveData<ConferenceUIState>()
    val uiState: LiveData<ConferenceUIState> = _uiState
    private val _notifyStopHoldMusicFailed = SingleLiveEvent<Boolean>()
    val notifyStopHoldMusicFailed: LiveData<Boolean> = _notifyStopHoldMusicFailed

    // Only counts as active while not in picture-in-picture mode
    private var isUserActive = true
        get() = field && !isInPipMode
    /**
     * Posted only when the new controls differ from the current value.
     */
    private var _conferenceControls = MutableLiveData<ConferenceControls>()
    val conferenceControls: LiveData<ConferenceControls> = _conferenceControls

    private val conference get() = conferenceManager.conference
    val roomPath get() = conference.organizer.roomPath
    val organizer get() = conference.organizer

    /**
     * 3000 ms minimum gap between two posted screen-share states.
     */
    private val screenShareInterval = TimeUnit.SECONDS.toMillis(3)

    /**
     * Activity changes only rebuild the controls; the UI state is left as it is.
     */
    private val observer = Observer<Boolean> { isActive ->
        isUserActive = isActive
        updateCallControls()
    }

    private val conferenceObserver = Observer<ConferenceData> {
        updateConference(it)
    }
    /**
     * Member ids of other participants with video, as last sent to videoManager; onEvent also
     * checks incoming stream ids against it.
     */
    private var videoParticipantIds = emptyList<Long>()
    private val _localCameraEnabled = MutableLiveData(false)
    val localCameraEnabled: LiveData<Boolean> = _localCameraEnabled
    private val isTablet
        get() = resources.getBoolean(R.bool.isLargeScreen)
    private val _endCall: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val endCall: LiveData<Boolean> = _endCall

    /**
     * Set in onCleared so that a camera grant arriving later does nothing.
     */
    private var isCleared = false

    /**
     * A camera grant finishes a pending camera-on request: it turns video on and starts the local
     * camera only if showLocalCamera allows it.
     */
    private val permissionCallback = object : PermissionRequestCallback {
        override fun allGranted(type: PermissionType) {
            if (type == PermissionType.CAMERA && !isCleared) {
                handleCameraAction(true)
                videoManager.startOrStopLocalCamera(showLocalCamera())
            }
        }
    }

    /**
     * observeForever is used because the ViewModel has no lifecycle owner, so onCleared has to
     * remove both observers.
     */
    init {
        conferenceManager.conferenceUpdates.observeForever(conferenceObserver)
        activeStateManager.activeState.observeForever(observer)
        orchestrator.registerCallback(permissionCallback)
        eventBus.registerSafely(this)
    }

    /**
     * Disposes a pending pin request and clears screen-share state before detaching from the
     * observers and the event bus.
     */
    override fun onCleared() {
        isCleared = true
        conferencePinDisposable?.takeIf { !it.isDisposed }?.dispose()
        resetScreenShareCache()
        conferenceManager.conferenceUpdates.removeObserver(conferenceObserver)
        activeStateManager.activeState.removeObserver(observer)
        eventBus.unregisterSafely(this)
        super.onCleared()
    }

    /**
     * True only in a video conference, outside PiP, while the UI is neither screen share nor
     * loading, and while the user's own video is on.
     */
    fun showLocalCamera(): Boolean =
        SwitchRtcStack.isVideoConference() && !isInPipMode && uiState.value !is ConferenceUIState.ScreenShare && uiState.value !is ConferenceUIState.Loading && localRenderingOn

    /**
     * Each click first resets the activity timer, so the controls stay visible after any action.
     */
    val callControlsListener = object : CallControlsListener {
        override fun onControlClicked(action: ControlAction) {
            activeStateManager.reset()
            when (action) {
                is ControlAction.AudioAction -> audioInstance.selectOutput(action.audioOutput.rtcValue)
                is ControlAction.CameraAction -> handleCameraAction(!action.selected)
                is ControlAction.HangupAction -> _endCall.postValue(true)
                is ControlAction.MuteAction -> conference.currentUserAsParticipant?.let {
                    // The mute request is sent only when the state would change; muting an already
                    // muted user sends nothing.
                    if (it.isMuted != action.mute) {
                        repository.muteParticipant(it.id, action.mute)
                    }
                }
            }
        }
    }

    /**
     * A user-triggered call always shows the UI. Otherwise the controls are hidden at once in PiP
     * or landscape and the timer is restarted in portrait.
     */
    fun onUserActivity(userTriggered: Boolean = false) {
        if (userTriggered) {
            // reset the timer and force show the UI if hidden
            activeStateManager.reset(true)
        } else {
            when {
                isInPipMode || isLandscapeOrientation() -> {
                    activeStateManager.forcefullyHide()
                }
                else -> {
                    activeStateManager.reset()
                }
            }
        }
    }

    /**
     * Does nothing without a call id. On success the hold-music control is hidden through a UI
     * refresh; on failure a one-shot event is posted.
     */
    fun stopHoldMusic() {
        activeStateManager.reset()
        conference.call?.id?.let { callId ->
            repository.stopHoldMusic(callId, conference.organizer.id) {
                hideStopHoldMusic = it.isSuccess
                if (hideStopHoldMusic) {
                    //refresh UI
                    updateUiState()
                } else {
                    _notifyStopHoldMusicFailed.postValue(true)
                }
            }
        }
    }

    /**
     * A null URL keeps the previous cache. The next screen-share post is scheduled either way,
     * waiting out what remains of the 3-second gap.
     */
    fun onScreenShareLoaded(loadedUrl: String?) {
        loadedUrl?.let {
            cacheUrl = it
        }
        prepareForNextScreen()
    }

    /**
     * PiP changes both isUserActive and showLocalCamera, so the whole UI state is recomputed.
     */
    fun updatePipMode(isInPictureInPictureMode: Boolean) {
        this.isInPipMode = isInPictureInPictureMode
        updateUiState()
        if (isInPictureInPictureMode) {
            AnalyticsUtil.trackEvent("View PIP")
        }
    }

    /**
     * A null update triggers a full UI refresh. Typed updates pin video or refresh participants,
     * and only updates marked for video also refresh the UI.
     */
    private fun updateConference(conferenceData: ConferenceData) {
        val update = conferenceData.update
        if (update == null) {
            updateUiState()
        } else {
            when (update.type) {
                "present_off" -> {
                    _uiState.postValue(ConferenceUIState.ScreenShare(false, null, null, true))

                    // Video is pinned again after screen sharing ends only when storage prefers HD
                    // for this screen size.
                    if (storage.shouldUseHdVideo(isTablet)) {
                        pinVideo()
                    }
                }
                "remove" -> {
                    pinVideo()
                }
                "update" -> {
                    pinVideo()
                }
                "add" -> {
                    pinVideo()
                }
                "conferenceRefreshed" -> {
                    // A refresh only resends the list of participants with video; it does not pin.
                    updateParticipantsWithVideo()
                }
                "video_on" -> {
                    pinVideo()
                }
                "video_off" -> {
                    pinVideo()
                }
            }
            Logger.logAndWriteToFile(
                TAG,
                "Received update type ${update.type} connected? ${conferenceManager.state}"
            )
            if (update.isForVideo) {
                updateUiState()
            }
        }
    }

    /**
     * Steps run in a fixed order: remote participant, local camera, first pin after VoIP connects,
     * UI state, share flag, then controls.
     */
    private fun updateUiState() {
        val isConference = conferenceManager.isConnected()

        // Resetting remote participant
        remoteParticipant = if (isConference) getRemoteParticipant() else null

        (conference.currentUserAsParticipant?.isHasVideo ?: false).let {
            if (this@ConferenceViewModel.localRenderingOn != it) {
                this@ConferenceViewModel.localRenderingOn = it
                videoManager.startOrStopLocalCamera(it)
            }
        }

        // postValue is asynchronous, so uiState.value here may not yet show states posted earlier
        // in this same call.
        if (localCameraEnabled.value != showLocalCamera()) {
            _localCameraEnabled.postValue(showLocalCamera())
        }

        // Runs while the UI is still loading, as the connection reaches VoIP: the first pin
        // happens here and the audio route is chosen.
        if (SwitchRtcStack.isVideoConference() && conferenceManager.state == ConferenceState.CONNECTED_BY_VOIP && uiState.value == ConferenceUIState.Loading) {
            // Webrtc is connected, audio is connected, so we can try pinning and loading the video!
            pinVideo()

            // Fall back to the speakerphone when neither bluetooth nor a headset is available
            if (!audioInstance.isAvailable(AudioOutput.BLUETOOTH.rtcValue) &&
                !audioInstance.isAvailable(AudioOutput.HEADSET.rtcValue)
            ) {
                audioInstance.selectOutput(AudioOutput.SPEAKERPHONE.rtcValue)
            }
        }

        // Defaults the activity manager's state to Loading; only the screen-share and video
        // branches below replace it.
        activeStateManager.conferenceUiState = ConferenceUIState.Loading
        when {
            // not connected, show the loading view
            !isConference -> {
                if (uiState.value != ConferenceUIState.Loading) {
                    _uiState.postValue(ConferenceUIState.Loading)
                }
            }
            // With nobody else in the room, an empty room state is shown. For example, after a
            // successful hold-music stop showLoading is true even when the state is not view-only.
            remoteParticipant == null -> {
                val showLoading =
                    hideStopHoldMusic || conferenceManager.state == ConferenceState.CONNECTED_AS_VIEW_ONLY
                _uiState.postValue(conference.organizer.toEmptyRoomState(resources, showLoading, conference.call))
            }
            // While a share lasts this branch posts nothing itself; the first pass clears the
            // cache and schedules a first screen-share post with isFirst set.
            conference.sharedScreen != null -> {
                activeStateManager.conferenceUiState = ConferenceUIState.ScreenShare()

                if (!isUIShowingSharedScreen) {
                    isUIShowingSharedScreen = true
                    AnalyticsUtil.trackEvent("View screenshare")
                    resetScreenShareCache()
                    prepareForNextScreen(true)

                    if (storage.shouldUseHdVideo(isTablet)) {
                        pinVideo()
                    }
                }
            }
            // Checked only after the share branch, so a participant with video is shown as video
            // only when no screen is shared.
            shouldShowVideoView(remoteParticipant) -> {
                activeStateManager.conferenceUiState = ConferenceUIState.Video
                if (uiState.value !is ConferenceUIState.Video) {
                    _uiState.postValue(ConferenceUIState.Video)
                }
            }
            else -> {
                // remoteParticipant is non-null here because the empty-room branch already handled
                // null.
                _uiState.postValue(remoteParticipant!!.toNoVideoState())
            }
        }

        // Becomes false when the share ends, the connection drops or nobody else is left, so the
        // next share runs the first-time setup again.
        isUIShowingSharedScreen = isConference && remoteParticipant != null && conference.sharedScreen != null

        updateCallControls()
    }

    /**
     * View-only users get screen-share controls. The third flag is true only when the user is
     * active and the device is in landscape.
     */
    private fun updateCallControls() {
        val controlsMode =
            if (conferenceManager.state == ConferenceState.CONNECTED_AS_VIEW_ONLY) {
                ControlsMode.ScreenShareMode
            } else {
                ControlsMode.CallMode
            }
        val newControls =
            ConferenceControls(
                controlsMode,
                isUserActive,
                isUserActive && isLandscapeOrientation()
            )
        if (newControls != conferenceControls.value) {
            _conferenceControls.postValue(newControls)
        }
    }

    /**
     * Priority: current speaker other than the viewer, then the participant already shown if still
     * present, then the latest-joined other participant, then the latest-joined other viewer.
     */
    private fun getRemoteParticipant(): Participant? {
        // The current speaker only counts when it isn't the current viewer
        val currentlySpeakingParticipant = getCurrentlySpeakingParticipant()

        if (currentlySpeakingParticipant != null) {
            return currentlySpeakingParticipant
        }
        //We didn't find anyone currently speaking here.
        return getParticipantById() ?: getLatestParticipant() ?: getViewerAsParticipant()
    }

    private fun getViewerAsParticipant() =
        conference.onlyViewers.sortedBy { it.startDate }.lastOrNull { it.id != conference.currentViewer?.id }
            ?.toParticipant()

    private fun getParticipantById() =
        conference.participants.find {
            it.id == remoteParticipant?.id
        }

    private fun getLatestParticipant() =
        conference.participants.sortedBy { it.startDate }
            .lastOrNull { it.viewerId != conference.currentViewer?.id }

    private fun getCurrentlySpeakingParticipant() =
        conference.currentlySpeakingParticipant?.takeIf { it.viewerId != conference.currentViewer?.id }

    /**
     * Example: last post at 10000 ms, now 11000 ms, so elapsed is 1000 and the wait is 2000 ms.
     * The coroutine runs in viewModelScope and is cancelled on clear.
     */
    private fun prepareForNextScreen(isFirst: Boolean = false) = viewModelScope.launch {
        val timeElapsed = System.currentTimeMillis() - lastScreenShareLoadTime
        if (timeElapsed <= screenShareInterval) {
            delay(screenShareInterval - (timeElapsed))
        }
        postScreenShare(getParticipantForScreenShare(), isFirst)
    }

    /**
     * The current speaker wins; otherwise the participant who owns the shared screen is used.
     */
    private fun getParticipantForScreenShare(): Participant? =
        conference.currentlySpeakingParticipant ?: conference.participants
            .firstOrNull {
                it.id == conference.sharedScreen?.participantId
            }


    /**
     * When no screen-share state can be built, the normal UI state is recomputed instead. Only a
     * posted share restarts the 3-second gap.
     */
    private fun postScreenShare(activeParticipant: Participant?, isFirst: Boolean = false) {
        val screenShareState = conference.toScreenShareState(
            participant = activeParticipant,
            cacheUrl = cacheUrl,
            isFirst = isFirst,
            hasVideo = shouldShowVideoView(activeParticipant),
            isInPictureInPictureMode = isInPipMode
        )
        if (screenShareState != null) {
            _uiState.postValue(screenShareState)
            lastScreenShareLoadTime = System.currentTimeMillis()
        } else {
            updateUiState()
        }
    }

    private fun resetScreenShareCache() {
        isUIShowingSharedScreen = false
        lastScreenShareLoadTime = 0L
        cacheUrl = null
    }

    private fun isLandscapeOrientation() =
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Only sends the request. Local rendering follows later from the participant's video flag in
     * updateUiState.
     */
    private fun updateVideo(hasVideo: Boolean) {
        conference.currentUserAsParticipant?.let {
            repository.updateVideo(it.id, hasVideo)
        }
    }

    /**
     * Only for a video conference connected by VoIP. Ids come from the local call's caller and
     * fall back to the current participant. A previous pin request is disposed before the new one,
     * and HD sends flags (1, 0) while VGA sends (0, 1).
     */
    private fun pinVideo() {
        if (conferenceManager.state == ConferenceState.CONNECTED_BY_VOIP && SwitchRtcStack.isVideoConference()) {
            var userId: String? = null
            var accessKey: String? = null
            CallManager.getInstance<User, Participant, Any>().getLocalCall()?.let { call ->
                userId = call.caller?.id
                accessKey = call.caller?.accessKey
            }
            val currentUserAsParticipant = conference.currentUserAsParticipant

            if (userId.isNullOrEmpty()) {
                userId = currentUserAsParticipant?.id
            }
            if (accessKey.isNullOrEmpty()) {
                accessKey = currentUserAsParticipant?.accessKey
            }

            if (!userId.isNullOrEmpty() && !accessKey.isNullOrEmpty()) {
                val isHd = shouldUseHdVideo()
                val isVga = !isHd
                conferencePinDisposable?.dispose()
                conferencePinDisposable = repository.pinVideo(userId, accessKey, if (isHd) 1 else 0, if (isVga) 1 else 0) { result ->
                    if (result.isSuccess) {
                        updateParticipantsWithVideo()
                        if (uiState.value !is ConferenceUIState.Video) {
                            updateUiState()
                        }
                    }
                }
            } else {
                Logger.logAndWriteToFile(TAG, "Participant Id $userId or accessKey is empty")
            }
        }
    }

    /**
     * HD is never requested while a screen share is showing, even if storage allows it.
     */
    private fun shouldUseHdVideo(): Boolean {
        return uiState.value !is ConferenceUIState.ScreenShare && storage.shouldUseHdVideo(isTablet)
    }

    /**
     * Excludes the current user. The list comparison is order-sensitive, so a reordered list is
     * sent to videoManager again.
     */
    private fun updateParticipantsWithVideo() {
        val currentUserAsParticipant = conference.currentUserAsParticipant
        Logger.logAndWriteToFile(TAG, "List of participants ${conference.participants}")
        val videoParticipants =
            conference.participants.filter { participant ->
                participant.id != currentUserAsParticipant?.id && participant.isHasVideo
            }.map { it.memberId.toLong() }
        if (videoParticipantIds != videoParticipants) {
            videoParticipantIds = videoParticipants
            videoManager.setVideoParticipants(videoParticipants)
        }
    }

    /**
     * Turning video off skips the permission check. Turning it on without permission only starts a
     * request, and permissionCallback finishes the action.
     */
    private fun handleCameraAction(hasVideo: Boolean) {
        Logger.logAndWriteToFile(TAG, "Handle camera action $hasVideo")
        if (!hasVideo) {
            // Turning the camera off needs no permission check
            updateVideo(hasVideo)
        } else {
            // check permission
            if (orchestrator.areAllGrantedForType(PermissionType.CAMERA)) {
                updateVideo(hasVideo)
            } else {
                orchestrator.checkAndRequest(PermissionType.CAMERA)
            }
        }
    }

    /**
     * A remote participant with a null memberId is looked up as 0, so it matches only a
     * participant whose memberId converts to 0.
     */
    private fun shouldShowVideoView(remoteParticipant: Participant?): Boolean {
        val videoParticipantIds = conference.participants.filter { it.isHasVideo }.map { it.memberId.toLong() }
        return SwitchRtcStack.isVideoConference() && remoteParticipant != null && remoteParticipant.isHasVideo && videoParticipantIds.contains(
            remoteParticipant.memberId?.toLong() ?: 0L
        )
    }

    /**
     * Delivered on the main thread. The UI is left alone when the stream's participant is already
     * known and video is showing; any other stream recomputes the UI state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(videoStreamEvent: VideoStreamEvent) {
        if (videoParticipantIds.contains(videoStreamEvent.id) && uiState.value is ConferenceUIState.Video) {
            // the video for this participant is already shown, nothing to refresh
        } else {
            updateUiState()
        }
    }

    companion object {
        private val TAG = ConferenceViewModel::class.java.simpleName
    }
}
