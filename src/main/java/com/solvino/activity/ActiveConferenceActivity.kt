/*
 * Runs the screen for an active conference call. onCreate inflates the layout, injects
 * dependencies and then subscribes to LiveData from the two view models, sending each emission to
 * a private handler that updates the toolbar, the bottom navigation and its fragment, dialogs,
 * popup notifications, the time-limit banner, or leaves the screen. The video controller's
 * lifecycle is tied to this activity's: it is initialised in onCreate, resumed and paused with the
 * activity, and cleared in onDestroy. Tab fragments are cached per menu item id and reused, and
 * picture-in-picture is entered when the user leaves the app.
 */
package com.solvino.activity

import android.app.PictureInPictureParams
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garbeno.common.Logger
import com.garbeno.common.ViewUtil
import com.solvino.R
import com.solvino.activeconference.domain.VideoManager
import com.solvino.conference.meetings.activeconference.view.model.CallEndBanner
import com.solvino.activeconference.model.CallLockedDialog
import com.solvino.activeconference.model.ExitState
import com.solvino.activeconference.model.NavigationModel
import com.solvino.activeconference.model.NotificationModel
import com.solvino.activeconference.model.ToolbarModel
import com.solvino.activeconference.utils.ConferenceUtils
import com.solvino.activeconference.view.ConferenceFragment
import com.solvino.activeconference.view.HangUpFragment
import com.solvino.activeconference.view.InfoFragment
import com.solvino.activeconference.viewmodel.ActiveConferenceViewModel
import com.solvino.activeconference.viewmodel.CallViewModel
import com.solvino.databinding.ActivityConferenceBinding
import com.solvino.databinding.ChatNotificationBinding
import com.solvino.databinding.NotificationBinding
import com.solvino.di.DaggerViewModelFactory
import com.solvino.fragment.ChatFragment
import com.solvino.fragment.ParticipantsFragment
import com.solvino.fragment.dialog.CallFailedFragment
import com.solvino.fragment.dialog.UpgradeDialogFragment
import com.solvino.home.view.HomeActivity
import com.solvino.objects.UberCustomTabHelper
import com.solvino.permissions.PermissionType
import com.solvino.permissions.PermissionsOrchestrator
import com.solvino.rtc.CallObserverDelegate
import com.solvino.util.GlobalUtil
import com.solvino.util.SyncUtil
import javax.inject.Inject

class ActiveConferenceActivity : UberBaseActivity() {

    /**
     * Read from the default display once, on first access, and reused after that; showNotification
     * reads it to size the popup.
     */
    private val displayMetrics: DisplayMetrics by lazy {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        metrics
    }

    private lateinit var binding: ActivityConferenceBinding
    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory
    /**
     * Lazy because viewModelFactory is injected in onCreate; reading viewModel or callViewModel
     * before the inject call would throw on the uninitialised lateinit factory.
     */
    private val viewModel: ActiveConferenceViewModel by lazy {
        ViewModelProvider(
            viewModelStore, viewModelFactory
        )[ActiveConferenceViewModel::class.java]
    }
    private val callViewModel: CallViewModel by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory)[CallViewModel::class.java]
    }
    @Inject
    lateinit var videoManager: VideoManager
    @Inject
    lateinit var orchestrator: PermissionsOrchestrator
    private lateinit var uberCustomTabHelper: UberCustomTabHelper

    /**
     * Cache of tab fragments keyed by bottom-navigation menu item id, filled by getFragment so
     * each tab keeps one instance.
     */
    private val fragments: SparseArray<Fragment> = SparseArray()
    /**
     * The notification popup currently tracked; each new notification dismisses it and replaces
     * it.
     */
    private var popWindow: PopupWindow? = null
    /**
     * Kept so a second show request is ignored while a dialog is open, and so a dismiss request
     * can close it.
     */
    private var conferenceUnlockDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        binding = ActivityConferenceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before any access to viewModel or callViewModel below, because their lazy
        // initialisers read the injected factory.
        uber.conferenceComponent.inject(this)

        // Set up bottom navigation menu
        binding.navigationMenu.setOnNavigationItemSelectedListener(viewModel.navigationMenuListener)
        // Set up click listener for upgrade dialog
        binding.timeLimitInfo.setOnClickListener {
            showUpgradeDialog()
        }
        // The failure reason shown comes from CallObserverDelegate.failureReason at the time of
        // the emission, not from the emitted value.
        callViewModel.callFailed.observe(
            this
        ) {
            val fragment = CallFailedFragment.getInstance(
                CallObserverDelegate.failureReason
            )
            fragment.show(
                supportFragmentManager,
                "callFailed"
            )
        }
        viewModel.navMenu.observe(this) { navigationModel: NavigationModel ->
            updateNavigationMenu(
                navigationModel
            )
        }
        viewModel.toolbarOptions.observe(
            this
        ) { toolbarModel: ToolbarModel ->
            updateToolbar(
                toolbarModel
            )
        }
        viewModel.close.observe(
            this
        ) { exitState: ExitState ->
            exit(
                exitState
            )
        }
        viewModel.showCallLocked.observe(
            this
        ) { model: CallLockedDialog ->
            handleCallLocked(
                model
            )
        }
        // The emitted Boolean is passed to SyncUtil.refreshUser as its second argument.
        viewModel.syncUser.observe(
            this
        ) { pullUser: Boolean ->
            SyncUtil.refreshUser(
                uber, pullUser
            )
        }
        viewModel.showNotification.observe(
            this
        ) { notificationModel: NotificationModel ->
            showNotification(
                notificationModel
            )
        }
        viewModel.showCountDown.observe(
            this
        ) { banner: CallEndBanner ->
            handleTimeLimitCountdownView(
                banner
            )
        }
        // Started after all observers are registered; clearVideoController in onDestroy is its
        // counterpart.
        videoManager.initVideoController()
    }

    override fun onStart() {
        super.onStart()
        // A new helper is created and bound on every start and unbound in onStop, so binds and
        // unbinds stay paired for each visible period.
        uberCustomTabHelper = UberCustomTabHelper(this)
        uberCustomTabHelper.bind()
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume so the orchestrator always refers to the current activity instance.
        orchestrator.setActivity(this)
        videoManager.onResumeVideoController()
    }

    override fun onPause() {
        super.onPause()
        // On API 24 and above the framework's PiP state is used; on older APIs it falls back to
        // the flag stored in the view model by onPictureInPictureModeChanged.
        videoManager.onPauseVideoController(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) isInPictureInPictureMode else viewModel.isInPipMode)
    }

    override fun onStop() {
        super.onStop()
        uberCustomTabHelper.unbind()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoManager.clearVideoController()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Only camera requests go to the orchestrator; every other request code goes through the
        // default handling.
        if (requestCode == PermissionType.CAMERA.requestCode) {
            orchestrator.onRequestPermissionsResult(
                requestCode, permissions, grantResults
            )
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onBackPressed() {
        // On any other tab, back returns to the conference tab; on the conference tab it shows the
        // hang-up dialog instead of closing the activity.
        if (binding.navigationMenu.selectedItemId != R.id.action_conference) {
            binding.navigationMenu.selectedItemId = R.id.action_conference
        } else {
            HangUpFragment.newInstance()
                .show(supportFragmentManager, HangUpFragment.Companion.TAG)
        }
    }

    override fun onUserLeaveHint() {
        // Called when the user leaves the app, for example with the home key, and acts only when
        // the view model allows PiP and the device supports it.
        if (viewModel.canGotoPipMode() && GlobalUtil.isPipSupported(this)) {
            // Switches to the conference tab first so that the PiP window shows the call rather
            // than chat, participants or info.
            if (binding.navigationMenu.selectedItemId != R.id.action_conference) {
                binding.navigationMenu.selectedItemId = R.id.action_conference
            }
            viewModel.onUserActivity(0, true)
            enterPictureInPictureMode(
                PictureInPictureParams.Builder().setAspectRatio(viewModel.getAspectRatio())
                    .build()
            )
            // Closes any notification popup so that it is not left over the PiP window.
            if (popWindow != null && popWindow!!.isShowing) {
                popWindow?.dismiss()
            }
        }
    }

    public override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        Logger.logAndWriteToFile("ActiveConferenceActivity", "isInPictureInPictureMode $isInPictureInPictureMode")
        // Stored so that the pre-API-24 branches in onPause and updateToolbar, and
        // showNotification on all API levels, can see the PiP state.
        viewModel.isInPipMode = isInPictureInPictureMode
        binding.header.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
        binding.separator.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
        binding.navigationMenu.visibility =
            if (isInPictureInPictureMode) View.GONE else View.VISIBLE
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    private fun updateNavigationMenu(navigationModel: NavigationModel) {
        binding.navigationMenu.setNavigationMenu(navigationModel)
        // getFragment returns null for an unknown id, and then the displayed fragment stays
        // unchanged.
        val selectedFragment = getFragment(navigationModel.currentSelected)
        selectedFragment?.let { openFragment(it) }
    }

    private fun updateToolbar(toolbarModel: ToolbarModel) {
        binding.conferenceTime.text = toolbarModel.callTime
        binding.lockedIndicator.visibility =
            if (toolbarModel.locked) View.VISIBLE else View.GONE
        binding.recordingIndicator.visibility =
            if (toolbarModel.recording) View.VISIBLE else View.GONE
        binding.voiceAiIndicator.visibility =
            if (toolbarModel.viEnabled) View.VISIBLE else View.GONE
        binding.moderatedIndicator.visibility =
            if (toolbarModel.moderated) View.VISIBLE else View.GONE
        binding.separator.visibility =
            if (toolbarModel.separator) View.VISIBLE else View.GONE
        binding.conferenceTime.alpha = toolbarModel.alpha
        binding.lockedIndicator.alpha = toolbarModel.alpha
        binding.recordingIndicator.alpha = toolbarModel.alpha
        binding.voiceAiIndicator.alpha = toolbarModel.alpha
        // Re-checks PiP so that a toolbar update arriving while in PiP does not show the header
        // again.
        binding.header.visibility = if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) isInPictureInPictureMode else viewModel.isInPipMode) View.GONE else View.VISIBLE
    }

    @MainThread
    private fun getFragment(@IdRes menuItemId: Int): Fragment? {
        // SparseArray returns null for a missing key, so this null check marks the first visit to
        // a tab.
        var fragment = fragments[menuItemId]

        if (fragment == null) {
            // Ids without a match return null at once and are never cached.
            fragment = when (menuItemId) {
                R.id.action_participant -> ParticipantsFragment()
                R.id.action_chat -> ChatFragment()
                R.id.action_conference -> ConferenceFragment()
                R.id.action_more -> InfoFragment()
                else -> return null
            }

            fragments.put(menuItemId, fragment)
        }

        return fragment
    }

    @MainThread
    private fun openFragment(fragment: Fragment): Int {
        // Replaces whatever is in the container and records the transaction on the back stack; the
        // returned commit id is not used by updateNavigationMenu.
        return supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment)
            .addToBackStack(null).commit()
    }

    private fun exit(state: ExitState) {
        // ShowSummary opens the summary for state.callId, and Exit opens the home screen; in every
        // case the activity then finishes.
        if (state is ExitState.ShowSummary) {
            startActivity(
                ConferenceSummaryActivity.getStartIntent(
                    this,
                    state.callId,
                    true
                )
            )
        } else if (state is ExitState.Exit) {
            startActivity(HomeActivity.Companion.getStartIntent(this))
        }
        finish()
    }

    private fun handleCallLocked(model: CallLockedDialog) {
        if (model is CallLockedDialog.CallLockedDialogShow) {
            // Stops dialogs from stacking when the lock state is emitted again while a dialog is
            // already shown.
            if (conferenceUnlockDialog != null && conferenceUnlockDialog!!.isShowing) {
                return
            }
            val dialog =
                AlertDialog.Builder(this, R.style.UCDialogTheme)
                    .setTitle(model.title)
                    .setMessage(model.message)
                    .setPositiveButton(
                        model.positiveButton
                    ) { dialog1: DialogInterface?, which: Int -> model.unlock() }
                    .setNegativeButton(
                        model.negativeButton
                    ) { dialog1: DialogInterface?, which: Int -> model.cancel() }
                    .show()
            conferenceUnlockDialog = dialog
            // Button colours are set after show(), because an AlertDialog creates its buttons only
            // when shown and getButton would return null before that.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(this, R.color.button_red_pressed))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(this, android.R.color.black))
        } else if (model is CallLockedDialog.CallLockedDialogDismiss) {
            if (conferenceUnlockDialog != null && conferenceUnlockDialog!!.isShowing) {
                conferenceUnlockDialog?.dismiss()
            }
        }
    }

    private fun showNotification(model: NotificationModel) {
        // Skipped entirely in PiP; this reads the view model flag on every API level.
        if (model.shouldShow() && !viewModel.isInPipMode) {
            // Stays null if the model is none of the four subtypes handled below.
            var layout: ViewGroup? = null
            if (model is NotificationModel.ChatNotification) {
                val chatBinding = ChatNotificationBinding.inflate(layoutInflater)
                layout = chatBinding.root
                chatBinding.name.text = model.name
                chatBinding.message.text = model.message
                val url = model.profileUrl
                if (url != null) {
                    ConferenceUtils.loadCircularImage(this, chatBinding.profileImage, url)
                }
                // Tapping a chat notification opens the chat tab (if it is not already selected)
                // and closes the popup.
                chatBinding.root.setOnClickListener { v: View? ->
                    if (binding.navigationMenu.selectedItemId != R.id.action_chat) {
                        binding.navigationMenu.selectedItemId = R.id.action_chat
                    }
                    popWindow?.dismiss()
                }
            } else if (model is NotificationModel.JoinCallNotification) {
                val bindingJoin = NotificationBinding.inflate(layoutInflater)
                layout = bindingJoin.root
                bindingJoin.name.text = model.name
            } else if (model is NotificationModel.SelfCohostNotification) {
                val bindingSelfCohost = NotificationBinding.inflate(layoutInflater)
                layout = bindingSelfCohost.root
                bindingSelfCohost.name.text = getString(R.string.self)
                bindingSelfCohost.message.text = getString(R.string.are_cohost)
            } else if (model is NotificationModel.CohostNotification) {
                val bindingCohost = NotificationBinding.inflate(layoutInflater)
                layout = bindingCohost.root
                bindingCohost.name.text = model.name
                bindingCohost.message.text = getString(R.string.is_a_cohost)
            }
            // Only one notification is visible at a time; a newer one replaces the older.
            if (popWindow != null && popWindow!!.isShowing) {
                popWindow?.dismiss()
            }
            // Width is the screen width minus dpToPx of twice the side margin (32); for example,
            // if that returns 96 on a 1080-pixel-wide screen, the popup is 984 pixels wide.
            // Passing true makes the popup focusable.
            popWindow = PopupWindow(
                layout,
                displayMetrics.widthPixels - ViewUtil.dpToPx(this, (POPUP_WINDOW_SIDE_MARGIN * 2).toFloat()),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            popWindow!!.animationStyle = R.style.PopupWindowAnimation
            popWindow!!.elevation = ViewUtil.dpToPx(this, POPUP_WINDOW_ELEVATION).toFloat()
            // Placed at the top of the root view, offset downward by dpToPx of
            // POPUP_WINDOW_TOP_MARGIN.
            popWindow!!.showAtLocation(
                binding.root, Gravity.TOP, 0, ViewUtil.dpToPx(this, POPUP_WINDOW_TOP_MARGIN)
            )
            // Captured locally so the delayed dismiss closes this popup, not a later one that
            // popWindow may point to by then.
            val window = popWindow!!
            /* Removes the pop window after 10 sec */
            Handler().postDelayed(Runnable { window.dismiss() }, 10000)
        }
    }

    private fun handleTimeLimitCountdownView(banner: CallEndBanner) {
        // Dismiss hides the banner; the with-time banner formats its string with banner.time,
        // while the ends-soon banner uses its string with no argument.
        if (banner is CallEndBanner.CallEndBannerDismiss) {
            binding.timeLimitCountdown.visibility = View.GONE
        } else if (banner is CallEndBanner.CallEndWthTimeBanner) {
            binding.timeLimitCountdown.visibility =
                if (banner.visible) View.VISIBLE else View.GONE
            binding.timeLimitInfo.visibility =
                if (banner.showMoreInfo) View.VISIBLE else View.GONE
            binding.timeLimitText.text = getString(banner.text, banner.time)
        } else if (banner is CallEndBanner.CallEndSoonBanner) {
            binding.timeLimitCountdown.visibility =
                if (banner.visible) View.VISIBLE else View.GONE
            binding.timeLimitInfo.visibility =
                if (banner.showMoreInfo) View.VISIBLE else View.GONE
            binding.timeLimitText.text = getString(banner.text)
        }
    }

    private fun showUpgradeDialog() {
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, at the cost of the transaction not being restored.
        supportFragmentManager.beginTransaction()
            .add(
                UpgradeDialogFragment.newInstance(),
                UpgradeDialogFragment.TAG
            ).commitAllowingStateLoss()
    }

    companion object {
        /**
         * The top margin and elevation are in dp and are converted with ViewUtil.dpToPx before
         * use; the side margin is doubled to cover both sides.
         */
        const val POPUP_WINDOW_TOP_MARGIN = 40f
        const val POPUP_WINDOW_SIDE_MARGIN = 16
        const val POPUP_WINDOW_ELEVATION = 2f

        fun getStartIntent(context: Context): Intent {
            val intent = Intent(context, ActiveConferenceActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK;
            // together they start the call screen in a task cleared of its previous activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
