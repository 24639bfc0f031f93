/*
 * Turns conference update events, the user's activity state and the exit state into LiveData
 * streams for the active-conference screen: toolbar, bottom navigation, free-plan countdown
 * banner, locked-call dialog, notifications, close and user sync. Several streams observe the same
 * conference update source and each reacts only to the event types it cares about. Mutable fields
 * such as the selected tab, user activity, picture-in-picture flag and timer state are shared, so
 * the same event can produce different toolbar or menu models depending on which tab is open. Two
 * coroutines run in the ViewModel scope: a once-per-second elapsed-time loop that feeds the
 * toolbar, and a countdown job that is cancelled and relaunched on every start or refresh event.
 */
package com.solvino.activeconference.viewmodel

import android.content.res.Resources
import android.util.Rational
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solvino.R
import com.solvino.activeconference.domain.ActiveStateManager
import com.solvino.activeconference.domain.ConferenceManager
import com.solvino.activeconference.domain.ExitConferenceManager
import com.solvino.conference.meetings.activeconference.view.model.CallEndBanner
import com.solvino.activeconference.model.CallLockedDialog
import com.solvino.activeconference.model.ConferenceUIState
import com.solvino.activeconference.model.ExitState
import com.solvino.activeconference.model.NavigationModel
import com.solvino.activeconference.model.NotificationModel
import com.solvino.activeconference.model.ToolbarModel
import com.solvino.activeconference.model.toChatModel
import com.solvino.model.Call
import com.solvino.model.User
import com.solvino.util.AnalyticsUtil
import com.solvino.util.DateUtil
import com.solvino.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActiveConferenceViewModel @Inject constructor(
    private val activeStateManager: ActiveStateManager,
    private val conferenceManager: ConferenceManager,
    private val currentUser: User,
    private val exitManager: ExitConferenceManager,
    private val resource: Resources
): ViewModel() {
    companion object {
        /**
         * 45 * 60 * 1000 = 2,700,000 ms. The product fits in an Int and is widened to Long.
         */
        const val FREE_CONFERENCE_TIME_LIMIT_MS: Long = 45 * 1000 * 60 // 45 min
        /**
         * 10 * 60 * 1000 = 600,000 ms. This is how much time is left when the per-second countdown
         * banner begins.
         */
        private const val FREE_CONFERENCE_END_COUNTDOWN_START_FROM_MS: Long = 10 * 1000 * 60 // 10 min
    }

    /**
     * A getter, so every read goes back to the manager and sees its current conference rather than
     * one captured at construction.
     */
    private val conference get() = conferenceManager.conference
    /**
     * Kept so that a later start, refresh or free_timeout event can cancel the running countdown
     * before a new one is launched or the banner is dismissed.
     */
    private var countDownJob: Job? = null

    enum class TimerState {
        STARTED,
        STOPPED
    }

    /**
     * Set from outside. While it is true, onUserActivity always hides the controls and the
     * navigation menu is posted as hidden.
     */
    var isInPipMode: Boolean = false
    private var selectedNavigationId: Int = R.id.action_conference
    private var isUserActive = true
    /**
     * Stops startCallTimer from launching a second loop. The close stream sets it back to STOPPED,
     * and the running loop ends at its next check.
     */
    private var timerState: TimerState = TimerState.STOPPED
    /**
     * Private channel from the timer loop into toolbarOptions, so each tick reaches observers
     * through the toolbar stream.
     */
    private var timerUpdate = MutableLiveData<ToolbarModel>()

    val showCountDown: LiveData<CallEndBanner> = MediatorLiveData<CallEndBanner>().also { liveData ->
        liveData.addSource(conferenceManager.conferenceUpdates) { event ->
            when (event.update?.type) {
                "free_timeout" -> {
                    // Cancelling first keeps a running countdown from posting a banner again after
                    // the dismiss below.
                    countDownJob?.apply {
                        if (isActive) {
                            cancel()
                        }
                    }

                    liveData.postValue(CallEndBanner.CallEndBannerDismiss)
                }
                "start", "conferenceRefreshed" -> {
                    countDownJob?.apply {
                        if (isActive) cancel()
                    }

                    // The previous job is already cancelled at this point. Without a free-timeout
                    // organizer or an active call, no new countdown is started.
                    if (conference.organizer.freeTimeout && conference.call != null) {
                        // The extra info flag is true only when the current user owns the
                        // conference and is also on a free-timeout plan.
                        val showMoreInfo = conference.isMine && currentUser.freeTimeout
                        // startDate is in epoch seconds, so it is scaled by 1000 before
                        // subtracting from the wall clock. Example: a call started 40 min ago
                        // leaves 45 - 40 = 5 min, so liveMs is 300000 and remainingSeconds is 300.
                        val liveMs = (FREE_CONFERENCE_TIME_LIMIT_MS - (System.currentTimeMillis() - (conference.call!!.startDate*1000L))) // Time remaining in millis
                        var remainingSeconds = liveMs / 1000 // Time remaining in seconds

                        countDownJob = viewModelScope.launch {
                            // Time remaining in milliseconds minus displayCount down warning time
                            val showWarningCountdownDelay = liveMs - FREE_CONFERENCE_END_COUNTDOWN_START_FROM_MS
                            // If more than 10 minutes remain, the job sleeps until the 10-minute
                            // mark and then counts from there. Example: with 30 min left it waits
                            // 20 min and remainingSeconds drops from 1800 to 600. With 10 minutes or
                            // less left it starts ticking at once, and a negative liveMs skips the
                            // loop.
                            if (showWarningCountdownDelay > 0) {
                                delay(showWarningCountdownDelay)
                                remainingSeconds -= (showWarningCountdownDelay / 1000)
                            }
                            // Each second posts the current value and then decrements it. Starting
                            // from 300, the banners show 300 down to 1 and the loop exits at 0.
                            while (remainingSeconds > 0) {
                                val formattedRemainingTime = DateUtil.formatElapsedTime(remainingSeconds--)
                                liveData.postValue(CallEndBanner.CallEndWthTimeBanner(time = formattedRemainingTime, showMoreInfo = showMoreInfo))
                                delay(1000) // wait for 1 second
                            }
                            if (remainingSeconds <= 0) {
                                // Once the count reaches zero, the timed banner is replaced by the
                                // ending-soon banner.
                                liveData.postValue(CallEndBanner.CallEndSoonBanner(showMoreInfo = showMoreInfo))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges three inputs into one toolbar stream: activity changes, conference flag events and
     * timer ticks. The latest post wins.
     */
    val toolbarOptions: LiveData<ToolbarModel> = MediatorLiveData<ToolbarModel>().also { liveData ->
        liveData.addSource(activeStateManager.activeState) {
            // Stored before building the models, because menu visibility and toolbar alpha both
            // read this field.
            isUserActive = it
            postNavigationMenuChange()
            conference.call?.apply {
                liveData.postValue(getToolbarModel(this))
            }
        }
        liveData.addSource(conferenceManager.conferenceUpdates) { event ->
            val call = event.update?.conference?.call
            // Start and refresh events may also start the timer. Lock, voice AI, moderation and
            // recording events only rebuild the toolbar from the event's call.
            when(event.update?.type) {
                "start", "conferenceRefreshed" -> call?.apply {
                    // Calls in any other state leave the toolbar and timer unchanged.
                    if (state == "pending" || state == "active"){ // Starting/mounted live conference
                        startCallTimer() // Start ticking the timer
                        liveData.postValue(getToolbarModel(this))
                    }
                }
                "unlock", "lock", "enable_voice_ai", "disable_voice_ai",
                "enable_moderation", "disable_moderation", "record",
                "stop_record" -> call?.apply { liveData.postValue(getToolbarModel(this)) }
            }
        }
        // Forwards each per-second model from startCallTimer unchanged.
        liveData.addSource(timerUpdate) { model ->
            liveData.postValue(model)
        }
        // Posts an empty model so observers receive a value before any event arrives.
        liveData.postValue(ToolbarModel())
    }

    private val _navMenu = MutableLiveData<NavigationModel>()
    val navMenu: LiveData<NavigationModel> = _navMenu

    /**
     * A dialog is shown only to an organizer or cohost, only on a caller_blocked_lock event, and
     * only while the event's call is still locked.
     */
    val showCallLocked: LiveData<CallLockedDialog> = MediatorLiveData<CallLockedDialog>().also { liveData ->
        liveData.addSource(conferenceManager.conferenceUpdates) { event ->
            when(event.update?.type == "caller_blocked_lock" && conferenceManager.conference.isOrganizerOrCohost) {
                true -> {
                    if (event.update?.conference?.call?.isLocked == true) {
                        // If the event carries no participant, the name is empty.
                        val name = event.update?.participant?.displayName ?: ""
                        val message = resource.getString(R.string.caller_blocked_message, name)

                        // Both buttons dismiss the dialog. Only this one also unlocks the call, by
                        // calling lock(false).
                        val positiveListener = {
                            liveData.postValue(CallLockedDialog.CallLockedDialogDismiss)
                            conferenceManager.conference.lock(false)
                        }
                        val negativeListener = {
                            liveData.postValue(CallLockedDialog.CallLockedDialogDismiss)
                        }
                        liveData.postValue(CallLockedDialog.CallLockedDialogShow(
                            message = message,
                            positiveListener = positiveListener,
                            negativeListener = negativeListener
                        ))
                    }
                }
                false -> {}
            }
        }
    }

    /**
     * Built as a SingleLiveEvent rather than a plain MediatorLiveData. Each branch posts at most
     * one notification per update event.
     */
    val showNotification: LiveData<NotificationModel> = SingleLiveEvent<NotificationModel>().also { liveData ->
        liveData.addSource(conferenceManager.conferenceUpdates) { event ->
            when(event.update?.type) {
                "chat" -> event.update?.chat?.let {
                    // The unread count is refreshed for every chat message, including the user's
                    // own, before deciding whether to notify.
                    updateUnreadChatCount()
                    // A popup appears only for messages from other users and only while the chat
                    // tab is not selected.
                    if (it.userId != currentUser.id
                        && selectedNavigationId != R.id.action_chat) {
                        // Show chat notification
                        liveData.postValue(
                            NotificationModel.ChatNotification(
                                it.fullname,
                                it.message,
                                it.imageUrl
                            )
                        )
                    }
                }
                "cohost_on" -> event.update?.participant?.let {
                    liveData.postValue(
                        if (it.userId == currentUser.id) {
                            // The user sees a separate self-promotion notice when they themselves
                            // become cohost.
                            NotificationModel.SelfCohostNotification()
                        } else {
                            NotificationModel.CohostNotification(it.displayName)
                        }
                    )
                }
                "viewer_joined" -> event.update?.apply {
                    // Suppresses the join notice for the current viewer's own join.
                    if (viewer?.id != conference.currentViewer?.id) {
                        viewer?.let {
                            liveData.postValue(
                                NotificationModel.JoinCallNotification(it.displayName)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Any exit emission sets the timer to STOPPED, even a null one. Only non-null states are
     * forwarded to observers.
     */
    val close: LiveData<ExitState> = SingleLiveEvent<ExitState>().also { liveData ->
        liveData.addSource(exitManager.exitState) { state ->
            timerState = TimerState.STOPPED
            state?.apply {
                liveData.postValue(this)
            }
        }
    }

    /**
     * Emits true on a free_timeout event, but only when the conference belongs to the current
     * user.
     */
    val syncUser: LiveData<Boolean> = SingleLiveEvent<Boolean>().also { liveData ->
        liveData.addSource(conferenceManager.conferenceUpdates) { event ->
            when(event.update?.type) {
                "free_timeout" -> {
                    if (event.update?.conference?.isMine == true) {
                        liveData.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Returning false for the tab that is already selected ignores reselection, so no analytics
     * event or activity reset is triggered.
     */
    val navigationMenuListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        val checkedItem = item.itemId

        if (selectedNavigationId == checkedItem) {
            return@OnNavigationItemSelectedListener false
        }

        selectedNavigationId = checkedItem
        // Uses the new tab id, so switching to the conference tab resets the active state and
        // switching to any other tab cancels it.
        onUserActivity(checkedItem) // User clicked a tab, interaction, keep alive
        getAnalyticProperty(checkedItem)?.apply {
            // Ids with no analytics name return null, and no event is tracked for them.
            AnalyticsUtil.trackEvent("View tab", hashMapOf("tab name" to this))
        }
        if (selectedNavigationId == R.id.action_chat) {
            updateUnreadChatCount()
        }

        return@OnNavigationItemSelectedListener true
    }

    /**
     * Forceful calls and picture-in-picture mode hide the controls. Otherwise the conference tab
     * restarts the active-state countdown and other tabs cancel it.
     */
    fun onUserActivity(selectedItem: Int = selectedNavigationId, forceful: Boolean = false) {
        if (forceful || isInPipMode) { // Forcefully skip this state
            activeStateManager.forcefullyHide()
            return
        }
        when (selectedItem) {
            R.id.action_conference -> activeStateManager.reset()
            else -> activeStateManager.cancel()
        }
    }

    fun canGotoPipMode(): Boolean = activeStateManager.conferenceUiState !is ConferenceUIState.Loading

    /**
     * Video layout uses a portrait 3:4 ratio. Every other UI state uses landscape 4:3.
     */
    fun getAspectRatio(): Rational = if (activeStateManager.conferenceUiState is ConferenceUIState.Video) Rational(3, 4) else Rational(4, 3)

    /**
     * Does nothing when the organizer has chat disabled. The count is cleared only while the chat
     * tab is open, and the menu is re-posted either way.
     */
    internal fun updateUnreadChatCount() {
        if (!conference.organizer.enableChat) return
        if (selectedNavigationId == R.id.action_chat) {
            conference.unreadChatCount = 0
        }
        postNavigationMenuChange()
    }

    /**
     * The separator appears on every tab except the conference tab. The toolbar is dimmed to 0.5
     * alpha only on the conference tab when the user is inactive.
     */
    private fun getToolbarModel(call: Call): ToolbarModel =
        ToolbarModel(
            callTime = getElapsedTimeString(),
            viEnabled = call.isVoiceaiEnabled,
            locked = call.isLocked,
            separator = selectedNavigationId != R.id.action_conference,
            recording = call.isRecording,
            moderated = call.isModerated,
            alpha = if (selectedNavigationId == R.id.action_conference
                && !isUserActive) 0.5f else 1f
        )

    private fun getAnalyticProperty(checkedItem: Int): String? = when(checkedItem) {
        R.id.action_conference -> "conference"
        R.id.action_participant -> "participant"
        R.id.action_chat -> "chat"
        R.id.action_more -> "more"
        else -> null
    }

    /**
     * Idempotent while STARTED. A single loop posts a fresh toolbar model about once per second
     * until the close stream sets STOPPED.
     */
    internal fun startCallTimer() {
        if (timerState == TimerState.STARTED) return

        timerState = TimerState.STARTED
        viewModelScope.launch {
            // Take a delay of 1 sec
            if (timerState == TimerState.STOPPED) return@launch
            delay(1000)
            do {
                // Get Call object from Conference object
                conference.call?.apply {
                    timerUpdate.postValue(getToolbarModel(this))
                }
                // Take a delay for every second
                if (timerState == TimerState.STOPPED) return@launch
                delay(1000)
            } while (true)
        }
    }

    /**
     * Unless refresh is true, a model equal to the current value is not posted again, which avoids
     * redundant menu redraws.
     */
    private fun postNavigationMenuChange(refresh: Boolean = false) {
        val isMenuVisible = isUserActive && !isInPipMode
        val model = NavigationModel(
            chatNavigationModel = conference.toChatModel(),
            currentSelected = selectedNavigationId,
            visible = isMenuVisible
        )
        if (refresh || model != _navMenu.value)
            _navMenu.postValue(model)
    }

    /**
     * Subtracts startDate from the current epoch seconds. For example, a start 125 seconds ago
     * formats 125. A zero or negative startDate, a start in the future, or no call at all formats
     * 0.
     */
    private fun getElapsedTimeString(): String {
        conference.call?.apply {
            val diff = (System.currentTimeMillis() / 1000) - startDate
            return if ((startDate <= 0) || diff < 0) {
                DateUtil.formatElapsedTime(0)
            } else {
                DateUtil.formatElapsedTime(diff)
            }
        }
        return DateUtil.formatElapsedTime(0)
    }

    /**
     * Cancels the active-state countdown and resets the exit manager before the ViewModel scope,
     * and with it both coroutines, is cancelled.
     */
    override fun onCleared() {
        activeStateManager.cancel()
        exitManager.reset()
        super.onCleared()
    }

}
