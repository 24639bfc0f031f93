/*
 * Runs the screen for a conference in progress. On create it pulls its dependencies from the
 * application's conference component, inflates the layout, and wires back handling and the bottom
 * navigation. It then collects the view-model flows while started, turning them into tab fragment
 * swaps, toolbar state, handover messages, exit handling, retries and call-failure dialogs. Chat,
 * join and hand-raise events arrive as timed popups and spoken announcements. The state it shares
 * across callbacks includes the binding, the handover flag, the popup, the picture-in-picture
 * suppression flag and the streaming service connection. Injection in onMAMCreate must come before
 * any injected field or view model is used.
 */
package com.solvino.conference.meetings.activeconference

import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Rational
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelLazy
import com.bumptech.glide.Glide
import com.microsoft.intune.mam.client.widget.MAMPopupWindow
import com.solvino.conference.calling.model.HandoverState
import com.solvino.conference.meetings.activeconference.view.model.CallEndBanner
import com.solvino.conference.meetings.activeconference.view.model.ConferenceUiState
import com.solvino.conference.meetings.activeconference.view.model.ToolbarModel
import com.solvino.conference.meetings.di.ConferenceComponentProvider
import com.solvino.conference.meetings.domain.model.ConferenceEndedException
import com.solvino.conference.meetings.domain.model.ConferenceState
import com.solvino.conference.meetings.domain.model.NotificationModel
import com.solvino.conference.meetings.domain.model.RetryModel
import com.solvino.conference.meetings.exit.model.ExitState
import com.solvino.conference.meetings.exit.model.showWarning
import com.solvino.conference.meetings.hugemeetings.StreamingService
import com.solvino.conference.meetings.join.data.model.JoinMode
import com.solvino.conference.meetings.join.view.JoinActivity
import com.solvino.conference.meetings.navigation.model.NavigationMenuTab
import com.solvino.conference.meetings.navigation.model.NavigationModel
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.bumptech.glide.request.RequestOptions
import accessibility.ContentDescriptionDelegate
import analytics.AnalyticsService
import base.ActivityBase
import chat.ChatFragment
import common.ActivityUtils
import component.ComponentHolder
import conference.CallFailedDialog
import conference.ConferenceFragment
import customtab.UberCustomTabHelper
import databinding.ActivityActiveConferenceBinding
import databinding.ChatNotificationBinding
import databinding.NotificationBinding
import engine.CallEngine
import factory.ViewModelFactory
import fragmenthost.ActiveFragmentHost
import host.ActiveFragment
import host.ConferenceNavigationHost
import join.JoinSettingsUtils
import leave.ConfirmLeaveDialog
import com.garbeno.common.logging.Logger2
import more.MoreFragment
import notification.ConferenceNotificationManager
import participants.ParticipantFragment
import permission.Permission
import permission.PermissionOrchestrator
import snackbar.AppSnackbar
import streaming.StreamingConnection
import summary.SummaryFacade
import theme.ThemeProvider
import ui.ThemeHelper
import utils.AccessibilityUtils
import utils.ViewUtils
import video.VideoManager
import viewmodel.CallViewModel
import viewmodel.ConferenceViewModel

/**
 * Acts as its own navigation host and fragment host, so fragments reach tab switching and the
 * player through this activity.
 */
class ActiveConferenceActivity : ActivityBase(), ConferenceNavigationHost, ActiveFragmentHost, ComponentHolder {

    /**
     * Always enabled, so the system back gesture never finishes the activity directly. From any
     * other tab it first returns to the conference tab. Only on the conference tab does it offer
     * the leave confirmation dialog.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.bottomNav.selectedItemId != R.id.conference_tab) {
                binding.bottomNav.selectedItemId = R.id.conference_tab
            } else {
                ConfirmLeaveDialog().show(supportFragmentManager, "l")
            }
        }
    }

    /**
     * Built with the injected viewModelFactory, so it must not be touched before component.inject
     * runs in onMAMCreate; otherwise the lateinit factory throws.
     */
    private val conferenceViewModel: ConferenceViewModel by ViewModelLazy(
        ConferenceViewModel::class,
        { viewModelStore },
        { viewModelFactory },
        { defaultViewModelCreationExtras }
    )
    /**
     * Uses the same factory and store as conferenceViewModel, so the same injection-order rule
     * applies.
     */
    private val callViewModel: CallViewModel by ViewModelLazy(
        CallViewModel::class,
        { viewModelStore },
        { viewModelFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Read on the first notification and then kept, so the popup width is based on the screen
     * width at that moment and is not refreshed afterwards.
     */
    private val displayMetrics by lazy { DisplayMetrics().apply { windowManager.defaultDisplay.getMetrics(this) } }

    private lateinit var binding: ActivityActiveConferenceBinding

    private lateinit var uberCustomTabHelper: UberCustomTabHelper

    /**
     * This class only reads these two references and clears the connection; unbinding happens only
     * when both are non-null.
     */
    var streamingConnection: StreamingConnection? = null
    var streamingBinder: StreamingService.Binder? = null

    /**
     * Tracks at most one on-screen popup, so a new notification can dismiss the previous one
     * first.
     */
    private var notificationPopup: MAMPopupWindow? = null
    /**
     * While true, leaving the app does not enter picture-in-picture; every resume resets it to
     * false.
     */
    var pipSuppressed: Boolean = false

    /**
     * Hides the system bars in landscape, where a swipe brings them back briefly. Shows them again
     * in any other orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        dmLog.debug("ActiveConferenceActivity", "onConfigurationChanged landscape = $isLandscape")

        // Keeps content laid out inside the system insets whether or not the bars are visible.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val windowInsetsControllerCompat =
            WindowInsetsControllerCompat(window, binding.root)
        if (isLandscape) {
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars())
            windowInsetsControllerCompat.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            windowInsetsControllerCompat.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)

        // Without a conference component there is nothing to inject. The activity finishes before
        // the binding exists, and onMAMDestroy checks the same component before touching injected
        // fields.
        val component = (application as ConferenceComponentProvider).conferenceComponent ?: run {
            finish()
            return
        }
        component.inject(this)

        // Applied before inflation so the layout resolves the chosen theme's attributes and dialog
        // styles.
        ThemeHelper.applyTheme(
            this,
            themeProvider.theme.value.resourceId,
            R.style.Theme_SolviNoPrimaryDialog,
            R.style.Theme_SolviNoSecondaryDialog
        )
        binding = ActivityActiveConferenceBinding.inflate(layoutInflater).apply {
            setContentView(root)
            // Tied to this activity as lifecycle owner; it is also removed explicitly in
            // onMAMDestroy.
            onBackPressedDispatcher.addCallback(this@ActiveConferenceActivity, backPressCallback)
            // Tab selections are handed to the view model; the fragment swap itself happens in
            // bindNavigation when the navigation flow emits.
            bottomNav.setOnItemSelectedListener(conferenceViewModel.navigationListener)
            // Tapping the time-limit info always brings the user to the conference tab.
            timeLimitInfo.setOnClickListener {selectTab(NavigationMenuTab.ConferenceTab)}
        }

        // When launched from a notification, a session that has already ended releases the view
        // model and finishes the activity.
        if (intent.extras?.getBoolean("fromNotification") == true) {
            try {
                conferenceViewModel.callSession.checkActive()
            } catch (ex: ConferenceEndedException) {
                conferenceViewModel.release()
                finish()
            }
        }

        try {
            // A null stored setting counts as video allowed. For example, no saved settings gives
            // joinedAs null, null != AudioOnly is true, and video is initialised enabled; only
            // AudioOnly disables it.
            val joinedAs = callViewModel.joinSettingsStorage.load()?.joinedAs
            videoManager.initialize(this, joinedAs != JoinMode.AudioOnly)
        } catch (ex: IllegalStateException) {
            dmLog.error("ActiveConferenceActivity", "Cannot init video controller", ex)
            AppSnackbar.show(
                binding.root,
                getString(R.string.generic_error),
                AppSnackbar.Duration.SHORT
            )
            conferenceViewModel.release()
            finish()
            return
        }

        // Seeds the state from the current window mode so it is correct before the first
        // onPictureInPictureModeChanged callback.
        conferenceViewModel.pictureInPictureState.update(isInPictureInPictureMode, ActivityUtils.isInCall(this))

        // Lifecycle-bound LiveData; showNotification itself filters stale or badly timed models.
        conferenceViewModel.notifications.observe(this) { model ->
            showNotification(model)
        }

        conferenceViewModel.callEndBanner.observe(this) {
            updateCallEndBanner(it)
        }

        // Each flow below is collected in its own coroutine that is cancelled on stop and
        // restarted on start, so no UI updates are applied while the activity is stopped. The
        // handover flag is set by this collector.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                callEngine.handoverState.collect {
                    handleHandover(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                conferenceViewModel.navigation.collect {
                    bindNavigation(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                conferenceViewModel.toolbar.collect {
                    bindToolbar(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED){
                conferenceViewModel.exitState.collect{
                    onExitStateReceived(it)
                }
            }
        }

       // Each emitted failure opens a new call-failed dialog.
       lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED){
                conferenceViewModel.callFailed.collect{
                    handleConferenceState(it)
                }
            }
        }

       lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED){
                   // A retry replaces this activity with the join screen.
                   conferenceViewModel.retry.collect{
                       openJoin(it)
                   }
            }
        }

        // Removed again in onMAMDestroy, but only when the conference component still exists.
        lifecycle.addObserver(callViewModel.lifecycleObserver)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Keeps a collector on the streaming flow while started; the emitted values are
                // ignored here.
                conferenceViewModel.streaming.collect {}
            }
        }

    }

    /**
     * Unbinds the streaming service only when both the connection and the binder are set, then
     * drops the connection. A later stopStreaming call therefore cannot unbind the same connection
     * twice.
     */
    override fun onMAMDestroy() {
        super.onMAMDestroy()
        backPressCallback.remove()

        // Injected fields are only initialised when the component existed at create, so this guard
        // mirrors the early finish in onMAMCreate.
        if ((application as ConferenceComponentProvider).conferenceComponent != null) {
            dmLog.debug("ActiveConferenceActivity", "OnDestroy")
            videoManager.release()
            lifecycle.removeObserver(callViewModel.lifecycleObserver)
        }

        streamingConnection?.let { connection ->
            streamingBinder?.let { binder ->
                dmLog.debug("ActiveConferenceActivity", "unbind")
                unbindService(connection)
            }
        }
        streamingConnection = null
    }

    /**
     * Re-checks the session on every resume and finishes if it has ended. Attaches the view
     * model's permission orchestrator and its callback to this activity each time. Re-allows
     * picture-in-picture.
     */
    override fun onMAMResume() {
        super.onMAMResume()
        try {
            conferenceViewModel.callSession.checkActive()
        } catch (ex: ConferenceEndedException) {
            conferenceViewModel.release()
            finish()
        }
        callViewModel.run {
            permissionOrchestrator.attach(this@ActiveConferenceActivity)
            permissionOrchestrator.setCallback(permissionCallback)
        }
        pipSuppressed = false
    }

    /**
     * Enters picture-in-picture only when every condition holds: PiP is not suppressed, the UI is
     * neither in Tv nor Exiting state, and the device supports the feature.
     */
    override fun onMAMUserLeaveHint() {
        if (pipSuppressed) return

        when(conferenceViewModel.uiStateHolder.state) {
            is ConferenceUiState.Tv -> return
            is ConferenceUiState.Exiting -> return
            else -> { }
        }

        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return

        // Switches to the conference tab first so the small window shows the call rather than chat
        // or participants.
        if (binding.bottomNav.selectedItemId != R.id.conference_tab) {
            selectTab(NavigationMenuTab.ConferenceTab)
        }
        // The view model is told before the mode request, and the request may still fail.
        conferenceViewModel.pictureInPictureCallback.onEnter()

        // Requests a fixed 4:3 window regardless of the current video layout.
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(4, 3))
            .build()
        try {
            enterPictureInPictureMode(params)
        } catch (ex: IllegalStateException) {
            dmLog.debug("ActiveConferenceActivity", "Entering PipMode failed")
        }

        // A notification popup left open would otherwise overlay the PiP window.
        notificationPopup?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onPictureInPictureModeChanged(inPictureInPictureMode: Boolean, newConfig: Configuration) {
        dmLog.debug("ActiveConferenceActivity", "isInPictureInPictureMode $inPictureInPictureMode")
        // The view model's PiP state is updated before super, so showNotification sees the new
        // mode.
        conferenceViewModel.pictureInPictureState.update(inPictureInPictureMode, ActivityUtils.isInCall(this))
        super.onPictureInPictureModeChanged(inPictureInPictureMode, newConfig)
    }

    /**
     * Only camera and microphone requests are routed to the injected orchestrator; every other
     * request code goes to the default handling.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == Permission.CAMERA.requestCode || requestCode == Permission.MICROPHONE.requestCode) {
            orchestrator.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onStart() {
        super.onStart()
        // A fresh helper is created and bound on every start and unbound in onStop, so the field
        // is valid only between those two callbacks.
        uberCustomTabHelper = UberCustomTabHelper(this, null).also { it.bind() }

        callViewModel.run {
            val settingsStorage = this.joinSettingsStorage
            val joinSettings = settingsStorage.load()
            // Missing settings count as not pending, and then nothing else in this block runs.
            val isPending = joinSettings?.isUpdating ?: false
            val displayJoinDialog = JoinSettingsUtils.shouldDisplayJoinDialog(settingsStorage)
            if (!isPending) return@run

            // Pending settings are applied silently only when the microphone is granted and no
            // join dialog is due; otherwise they are shown to the user.
            if (this.permissionOrchestrator.isGranted(Permission.MICROPHONE) && !displayJoinDialog) {
                applyPendingSettings()
            } else {
                showPendingSettings()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        uberCustomTabHelper.unbind()
    }

    /**
     * All injected fields are filled by component.inject in onMAMCreate; reading any of them
     * earlier throws.
     */
    @Inject
    lateinit var notificationManager: ConferenceNotificationManager
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var analytics: AnalyticsService
    @Inject
    lateinit var dmLog: Logger2
    @Inject
    lateinit var videoManager: VideoManager
    @Inject
    lateinit var summaryFacade: SummaryFacade
    @Inject
    lateinit var orchestrator: PermissionOrchestrator
    @Inject
    lateinit var callEngine: CallEngine
    @Inject
    lateinit var themeProvider: ThemeProvider

    /**
     * The first visible fragment in the manager's list, or null when none is visible;
     * bindNavigation keeps at most one tab fragment shown.
     */
    private val activeFragment: Fragment?
        get() = supportFragmentManager.fragments.find {
            it.isVisible
        }

    override val hostActivity: ActiveConferenceActivity
        get() = this@ActiveConferenceActivity

    /**
     * Hands the visible fragment to the streaming binder only if it implements ActiveFragment;
     * with no binder nothing happens.
     */
    override fun resumePlayer() {
        (activeFragment as? ActiveFragment)?.let {
            dmLog.debug("ActiveConferenceActivity", "resumePlayer activeFragment $it")
            streamingBinder?.setActiveFragment(it)
        }
    }

    /**
     * The tab's id becomes the selected bottom-navigation item; back handling, the time-limit info
     * and notification taps all switch tabs this way.
     */
    override fun selectTab(navigationMenuTab: NavigationMenuTab) {
        binding.bottomNav.selectedItemId = navigationMenuTab.id
    }

    /**
     * Exit reasons that need a warning during a handover show a dialog first. Only its OK button
     * continues to handleExitState, so dismissing the dialog otherwise skips exit handling.
     */
    private fun onExitStateReceived(state: ExitState) {
        dmLog.debug("ActiveConferenceActivity", "Received Exit state $state")
        val exitReason = state.exitReason
        if (exitReason != null && showWarning(exitReason, handoverInProgress)) {
            AlertDialog.Builder(this)
                .setMessage(R.string.handover_exit_warning)
                .setPositiveButton(android.R.string.ok) { _, _ -> handleExitState(state) }
                .show()
        } else {
            handleExitState(state)
        }
    }

    /**
     * Does nothing unless the state asks to finish. Otherwise it releases the view model, stops
     * streaming and clears notifications in that order, opens the summary for ShowSummary, and
     * finishes last.
     */
    private fun handleExitState(state: ExitState){
        if (!state.finishActivity) return
        conferenceViewModel.release()
        stopStreaming()
        notificationManager.cancelAll()
        if (state is ExitState.ShowSummary){
            summaryFacade.showSummary(this, state.summaryData)
        }
        finish()
    }

    /**
     * Stops the stream and clears the binder's active fragment, then unbinds and drops the
     * connection. The binder reference is kept, but onMAMDestroy will not unbind again because the
     * connection is now null.
     */
    fun stopStreaming() {
        dmLog.debug("ActiveConferenceActivity", "stopStreaming")
        streamingBinder?.stopStreaming()
        streamingBinder?.setActiveFragment(null)
        streamingConnection?.let { connection ->
            streamingBinder?.let { binder ->
                dmLog.debug("ActiveConferenceActivity", "unbind")
                unbindService(connection)
            }
        }
        streamingConnection = null
    }

    private fun showNotification(model: NotificationModel){
        // Drops models created a minute or more ago, as well as any model that arrives in PiP or
        // while the activity is finishing or destroyed. For example, a model created 61 seconds
        // earlier is ignored, which also filters out a stale value re-delivered to a new observer.
        if (System.currentTimeMillis() - model.createTime >= TimeUnit.MINUTES.toMillis(1) ||
            conferenceViewModel.pictureInPictureState.isInPictureInPicture() ||
            isFinishing ||
            isDestroyed) {
            return
        }
        // Builds one view per notification type. Chat taps open the chat tab, join-pending taps
        // open the conference tab and hand-raised taps open the participants tab; the other types
        // have no click action.
        val notificationView = when (model) {
            is NotificationModel.ChatNotification -> {
                val binding = ChatNotificationBinding.inflate(layoutInflater).apply {
                    notificationDescription.text = model.name
                    textGroup.text = model.message
                    // The avatar is circle-cropped, and the profile icon is used both while
                    // loading and on failure.
                    model.profileUrl?.let { url ->
                        Glide
                            .with(this@ActiveConferenceActivity)
                            .load(url)
                            .apply(RequestOptions.circleCropTransform())
                            .placeholder(R.drawable.ic_profileicon)
                            .error(R.drawable.ic_profileicon)
                            .into(avatar)
                    }
                    // The image is shown only for a non-null, non-empty URL.
                    image.visibility = model.imageUrl?.takeIf { it.isNotEmpty() }?.let { View.VISIBLE } ?: View.GONE

                    // Loaded at the fixed group-image dimension on both axes.
                    model.imageUrl?.let {url ->
                        val size = resources.getDimensionPixelSize(R.dimen.notification_group_image_size)
                        Glide
                            .with(this@ActiveConferenceActivity)
                            .load(url).override(size, size).into(image)
                    }
                }
                binding.root.apply {
                    setOnClickListener { selectTab(NavigationMenuTab.ChatTab) }
                }
            }
            is NotificationModel.JoinCallNotification -> {
                val binding = NotificationBinding.inflate(layoutInflater).apply {
                    text.text = model.name
                }
                binding.root
            }
            is NotificationModel.JoinPendingNotification -> {
                val binding = NotificationBinding.inflate(layoutInflater).apply {
                    text.text = model.name
                    description.text = getString(R.string.notification_allow_access_description)
                }
                binding.root.apply {
                    setOnClickListener { selectTab(NavigationMenuTab.ConferenceTab) }
                }
            }
            is NotificationModel.CohostNotification -> {
                val binding = NotificationBinding.inflate(layoutInflater).apply {
                    text.text = model.name
                    description.text = getString(R.string.notification_joins_description)
                }
                binding.root
            }
            is NotificationModel.SelfCohostNotification -> {
                val binding = NotificationBinding.inflate(layoutInflater).apply {
                    text.text = getString(R.string.notification_unauthenticated_cohost_description)
                    description.text = getString(R.string.notification_increased_video_limit_info)
                }
                binding.root
            }
            is NotificationModel.HandRaisedNotification -> {
                val binding = NotificationBinding.inflate(layoutInflater).apply {
                    text.text = model.name
                    description.text = getString(R.string.notification_hand_raised_description)
                }
                binding.root.apply {
                    setOnClickListener { selectTab(NavigationMenuTab.ParticipantTab) }
                }
            }
            is NotificationModel.DeclinedSpeakerPromotionNotification -> {
                val binding = NotificationBinding.inflate(layoutInflater).apply {
                    text.text = model.name
                    description.text = getString(R.string.notification_declined_speaker_promotion_description)
                }
                binding.root
            }
        }
        // Only the newest notification stays visible.
        notificationPopup?.takeIf { it.isShowing }?.dismiss()

        // The popup is the screen width minus 32dp and is not focusable. For example, if dpToPx
        // gives 84 for 32dp on a 1080px-wide screen, the popup is 996px wide.
        notificationPopup = MAMPopupWindow(
            notificationView,
            displayMetrics.widthPixels - ViewUtils.dpToPx(this, 32f),
            WindowManager.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            animationStyle = R.style.PopupAnim
            elevation = ViewUtils.dpToPx(this@ActiveConferenceActivity, 2f).toFloat()
            // No popup or timer is set up once finishing. A window token error is logged instead
            // of crashing.
            if (!isFinishing) {
                try {
                    showAtLocation(binding.root, Gravity.TOP, 0, ViewUtils.dpToPx(this@ActiveConferenceActivity, 40f))
                } catch (ex: WindowManager.BadTokenException) {
                    dmLog.error("ActiveConferenceActivity", "Cannot show popup", ex)
                }
                // Dismisses this specific popup after 10 seconds, so an older timer never closes a
                // newer popup.
                Handler(Looper.getMainLooper()).postDelayed(
                    { dismiss() }, TimeUnit.SECONDS.toMillis(10)
                )
            }
        }

        // The announcement is made even if showing the popup failed, so screen-reader users still
        // hear the event.
        binding.root.announceForAccessibility(
            when (model) {
                is NotificationModel.ChatNotification -> {
                    model.name + " says " + model.message
                }
                is NotificationModel.JoinCallNotification -> {
                    model.name + " " + getString(R.string.has_joined)
                }
                is NotificationModel.JoinPendingNotification -> {
                    model.name + " " + getString(R.string.notification_allow_access_description)
                }
                is NotificationModel.CohostNotification -> {
                    model.name + " " + getString(R.string.notification_joins_description)
                }
                is NotificationModel.SelfCohostNotification -> {
                    getString(R.string.notification_unauthenticated_cohost_description) + " " + getString(R.string.notification_increased_video_limit_info)
                }
                is NotificationModel.HandRaisedNotification -> {
                    model.name + " " + getString(R.string.notification_hand_raised_description)
                }
                is NotificationModel.DeclinedSpeakerPromotionNotification -> {
                    model.name + " " + getString(R.string.notification_declined_speaker_promotion_description)
                }
            }
        )
    }

    /**
     * Dismiss hides only the countdown and leaves the info and text views as they were. The other
     * two banners set both visibilities; only CallEndWthTimeBanner formats its text resource with
     * the time argument.
     */
    private fun updateCallEndBanner(model: CallEndBanner){
        val timeLimitCountdown = binding.timeLimitCountdown
        val timeLimitInfo = binding.timeLimitInfo
        val timeLimitText = binding.timeLimitText
        when (model){
            is CallEndBanner.CallEndBannerDismiss -> timeLimitCountdown.visibility = View.GONE
            is CallEndBanner.CallEndWthTimeBanner -> {
                timeLimitCountdown.visibility = if(model.visible) View.VISIBLE else View.GONE
                timeLimitInfo.visibility = if (model.showMoreInfo) View.VISIBLE else View.GONE
                timeLimitText.text = getString(model.text, model.time)
            }
            is CallEndBanner.CallEndSoonBanner -> {
                timeLimitCountdown.visibility = if(model.visible) View.VISIBLE else View.GONE
                timeLimitInfo.visibility = if (model.showMoreInfo) View.VISIBLE else View.GONE
                timeLimitText.text = getString(model.text)
            }
        }
    }

    private fun handleHandover(state: HandoverState) {
        // Set for every state before the switch, so any state other than InProgress clears the
        // flag that onExitStateReceived reads.
        handoverInProgress = state is HandoverState.InProgress
        when (state) {
            is HandoverState.InProgress -> Toast.makeText(
                this@ActiveConferenceActivity,
                getString(R.string.toast_network_switch_to_cellular),
                Toast.LENGTH_LONG
            ).show()
            is HandoverState.Completed -> Toast.makeText(
                this@ActiveConferenceActivity,
                getString(R.string.toast_network_switch_to_wifi),
                Toast.LENGTH_LONG
            ).show()
            is HandoverState.Failed -> AppSnackbar.show(
                binding.root,
                getString(R.string.disconnected_warning),
                AppSnackbar.Duration.LONG
            )
            is HandoverState.None -> { }
        }
    }

    /**
     * True only while the most recent handover state is InProgress; read when deciding whether an
     * exit needs a warning.
     */
    private var handoverInProgress = false

    /**
     * Fragments are tagged with the tab enum name, so each tab's fragment is created once and
     * found again later. For example, selecting ChatTab while ConferenceFragment is visible adds a
     * ChatFragment tagged "ChatTab", hides the conference fragment and shows the chat.
     */
    private fun bindNavigation(navigationModel: NavigationModel) {
        binding.bottomNav.setNavigationMenu(navigationModel)
        var fragment = supportFragmentManager.findFragmentByTag(navigationModel.selected.name)
        if (fragment == null) {
            fragment = when(navigationModel.selected) {
                NavigationMenuTab.ConferenceTab -> ConferenceFragment()
                NavigationMenuTab.ChatTab -> ChatFragment()
                NavigationMenuTab.ParticipantTab -> ParticipantFragment()
                NavigationMenuTab.MoreTab ->MoreFragment()
            }
            // The add is committed separately from the show below; both transactions are queued in
            // order on the same manager.
            supportFragmentManager
                .beginTransaction()
                .add(R.id.content_container, fragment, navigationModel.selected.name)
                .commit()
        }
        val active = activeFragment
        when {
            // Re-emitting the current tab changes nothing beyond the menu update.
            fragment == active -> dmLog.debug("ActiveConferenceActivity", "openFragment should returns has the fragment is already opened")
            else -> {
                dmLog.debug("ActiveConferenceActivity", "openFragment $fragment")
                supportFragmentManager
                    .beginTransaction()
                    .apply {
                        active?.let { hide(it) }
                        // Leaving chat or participants hides the keyboard, since either screen may
                        // have had text focus.
                        if (active is ChatFragment || active is ParticipantFragment) {
                            ViewUtils.hideKeyboard(this@ActiveConferenceActivity)
                        }
                    }
                    .show(fragment)
                    .commit()
            }
        }
    }

    private fun bindToolbar(toolbarModel: ToolbarModel){
        binding.run {
            callTime.run {
                // hideToolbar hides only the call time; the container is still made visible at the
                // end.
                visibility = if(!toolbarModel.hideToolbar) View.VISIBLE else View.GONE
                text = toolbarModel.callTime
                alpha = toolbarModel.alpha
                // For screen readers, every non-digit becomes a space and one leading zero is
                // removed, so "05:07" becomes "05 07" and then "5 07". The delegate is only set
                // while a screen reader is on and is not removed later.
                if(AccessibilityUtils.isScreenReaderEnabled(this@ActiveConferenceActivity)){
                    ViewCompat.setAccessibilityDelegate(
                        this,
                        ContentDescriptionDelegate(
                            toolbarModel.callTime.replace("[^0-9]".toRegex(), " ").removePrefix("0")
                        )
                    )
                }
            }
            lockIcon.run {
                visibility = if(toolbarModel.locked) View.VISIBLE else View.GONE
                alpha = toolbarModel.alpha
            }
            recordingIcon.run {
                visibility = if(toolbarModel.recording) View.VISIBLE else View.GONE
                alpha = toolbarModel.alpha
            }
            viEnabledIcon.run {
                visibility = if(toolbarModel.viEnabled) View.VISIBLE else View.GONE
                alpha = toolbarModel.alpha
            }
            moderatedIcon.run {
                visibility = if(toolbarModel.moderated) View.VISIBLE else View.GONE
                alpha = toolbarModel.alpha
            }
            // The separator ignores the model's alpha, unlike the call time and icons.
            separator.visibility = if (toolbarModel.separator) View.VISIBLE else View.GONE
            toolbarContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Records the retry, opens the join screen with settings rebuilt from the retry model, then
     * releases the view model and finishes this activity.
     */
    private fun openJoin(retryModel: RetryModel) {
        analytics.trackRetry()
        val intent = JoinActivity.IntentFactory.createIntent(this, callViewModel.createJoinSettings(retryModel))
        startActivity(intent)
        conferenceViewModel.release()
        finish()
    }

    private fun handleConferenceState(state: ConferenceState.Failed) {
        // Each failed state gets a new dialog under the "callFailed" tag.
        CallFailedDialog
            .newInstance(state)
            .show(supportFragmentManager, "callFailed")
    }
}
