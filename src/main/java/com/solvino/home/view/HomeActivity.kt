/*
 * Runs the home screen by injecting its dependencies and then reacting to HomeViewModel LiveData.
 * Depending on the event, it opens the active conference, passes a room path to PinViewModel, or
 * shows join, free-timeout and survey dialogs. A room path in the start intent is consumed once in
 * onStart and handed to HomeViewModel, and a separate intent flag can show an announcement dialog.
 * onResume asks the view model to refresh conference state. The custom tab helper bound in onStart
 * and unbound in onStop supplies the session used to open upgrade links.
 */
package com.solvino.home.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.garbeno.common.Logger
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.activity.ActiveConferenceActivity
import com.solvino.di.DaggerViewModelFactory
import com.solvino.home.model.FreeTimeoutModel
import com.solvino.home.model.LaunchTrigger
import com.solvino.home.model.WootricModel
import com.solvino.home.viewmodel.HomeViewModel
import com.solvino.home.viewmodel.PinViewModel
import com.solvino.join.view.JoinActivity
import com.solvino.objects.UberCustomTabHelper
import com.solvino.util.GlobalUtil
import com.wootric.androidsdk.Wootric
import javax.inject.Inject

class HomeActivity : AppCompatActivity() {
    companion object {
        /**
         * Clearing the task and starting a new one leaves the home screen as the only activity in
         * its stack.
         */
        fun getStartIntent(context: Context): Intent = Intent(
            context,
            HomeActivity::class.java
        )
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        fun getStartIntent(
            context: Context,
            roomPath: String?,
            fromNotification: Boolean = true
        ): Intent = getStartIntent(context).apply {
            // A null roomPath leaves the extra out, so onStart sees no room to open;
            // fromNotification defaults to true when omitted.
            roomPath?.let { putExtra(ROOM_PATH_EXTRA, it) }
            putExtra(FROM_NOTIFICATION_EXTRA, fromNotification)
        }

        private const val ROOM_PATH_EXTRA = "roomPath"
        private const val FROM_NOTIFICATION_EXTRA = "fromNotification"
    }

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    /**
     * Both view models are created lazily from the injected factory, so they must not be touched
     * before inject runs in onCreate.
     */
    private val homeViewModel: HomeViewModel by viewModels { viewModelFactory }
    private val pinViewModel: PinViewModel by viewModels { viewModelFactory }

    private var uberCustomTabHelper: UberCustomTabHelper? = null
    private var loudAnnouncement: AlertDialog? = null
    private var ongoingCallModal: AlertDialog? = null
    private var freeTimeoutModal: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        (application as SolviNo).conferenceComponent.inject(this)

        // These observers come after injection because observing is the first access to the lazily
        // created view models.
        homeViewModel.triggerWootric.observe(this) { triggerWootric(it) }
        homeViewModel.launchEvent.observe(this) {
            when (it) {
                is LaunchTrigger.OngoingConference -> {
                    startActivity(ActiveConferenceActivity.getStartIntent(this))
                    // Finishing removes home from the back stack, so backing out of the conference
                    // does not land here.
                    finish()
                }
                is LaunchTrigger.JoinConference -> {
                    pinViewModel.setRoomPath(it.roomPath)
                }
                is LaunchTrigger.UsersJoiningConference -> showUserJoiningConferenceDialog(it)
            }
        }
        homeViewModel.triggerFreeTimeOutWarning.observe(this) {
            showFreeTimeOutWarning(it)
        }
        (application as SolviNo).connectivityManager.hasInternet.observe(
            this
        ) { hasInternet ->
            if (!hasInternet) GlobalUtil.toast(this, getString(R.string.no_internet))
        }
    }

    override fun onStart() {
        super.onStart()
        // The extra is removed once read, so a later onStart with the same intent, such as
        // returning from another screen, does not pass the same room again.
        val roomPath = intent.getStringExtra(ROOM_PATH_EXTRA)?.also {
            intent.removeExtra(ROOM_PATH_EXTRA)
            homeViewModel.fromNotificationOrLink(it, intent.getBooleanExtra(FROM_NOTIFICATION_EXTRA, true))
        }
        if (roomPath.isNullOrEmpty()) {
            // The flag reads as true when absent, so the announcement appears only when a caller
            // explicitly puts false; removing it makes it show once per intent.
            val fromLink = !intent.getBooleanExtra("video_prompt", true)
            if (fromLink) {
                intent.removeExtra("video_prompt")
                // An announcement already on screen from an earlier start is kept rather than
                // stacked with a second one.
                if (loudAnnouncement?.isShowing == true) return
                loudAnnouncement = AlertDialog.Builder(
                    this,
                    R.style.LoudAnnouncementDialog
                )
                    .setView(R.layout.dialog_loud_announcement)
                    .setPositiveButton(R.string.announcement_try_it_now) { _, _ ->
                        startActivity(
                            JoinActivity.getStartIntent(
                                this,
                                homeViewModel.currentUser
                            )
                        )
                    }
                    .setNegativeButton(R.string.announcement_got_it, null)
                    .show()
            }
        }
        // A fresh helper is created on every start, pairing with the unbind in onStop.
        uberCustomTabHelper = UberCustomTabHelper(this).also(UberCustomTabHelper::bind)
    }

    override fun onResume() {
        super.onResume()
        homeViewModel.refreshConferenceState()
    }

    override fun onStop() {
        super.onStop()
        uberCustomTabHelper?.unbind()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dialogs still showing are dismissed so they do not outlive the window they are attached
        // to.
        ongoingCallModal?.let { if (it.isShowing) it.dismiss() }

        loudAnnouncement?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * The dialog cannot be closed by back or an outside tap, so the user must choose join or not
     * now, which calls onConnect or onCancel on the trigger.
     */
    private fun showUserJoiningConferenceDialog(data: LaunchTrigger.UsersJoiningConference) {
        // The check is true both when no dialog was built yet and when the previous one was
        // dismissed; while one is visible, further triggers are dropped.
        if (ongoingCallModal?.isShowing != true) {
            ongoingCallModal = AlertDialog.Builder(this)
                .setTitle(data.title)
                .setMessage(data.message)
                .setPositiveButton(R.string.dialog_join_button) { dialog, _ ->
                    data.onConnect()
                }
                .setNegativeButton(R.string.dialog_join_not_now_button) { dialog, _ ->
                    data.onCancel()
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun showFreeTimeOutWarning(data: FreeTimeoutModel) {
        if (freeTimeoutModal?.isShowing != true) {
            // Reuses the announcement layout and overwrites its title and description with the
            // string resource ids carried by the model.
            val customView = layoutInflater.inflate(R.layout.dialog_loud_announcement, null)
            val title = customView.findViewById<TextView>(R.id.title)
            title.text = getString(data.title)
            val message = customView.findViewById<TextView>(R.id.description)
            message.text = getString(data.message)
            freeTimeoutModal = AlertDialog.Builder(this, R.style.LoudAnnouncementDialog)
                .setView(customView)
                .setPositiveButton(R.string.free_upgrade) { _, _ ->
                    GlobalUtil.navigateToUrl(this, data.upgradeUrl, uberCustomTabHelper?.session)
                    // onClose runs after both buttons; when no helper exists yet the session
                    // passed to navigateToUrl is null.
                    data.onClose()
                }
                .setNegativeButton(R.string.free_cancel) { _, _ ->
                    data.onClose()
                }
                .show()
        }
    }

    private fun triggerWootric(model: WootricModel) {
        // Any exception from survey setup or display is logged and swallowed, so it never
        // propagates into the LiveData observer.
        try {
            val wootric = Wootric.init(
                this,
                "YOUR_WOOTRIC_CLIENT_SECRET",
                "YOUR_WOOTRIC_ACCOUNT_TOKEN"
            )

            wootric.setEndUserEmail(model.email)
            wootric.setEndUserCreatedAt(model.createdAt)
            wootric.setProperties(model.properties)
            wootric.setCustomThankYou(model.thankYou)
            wootric.setSurveyColor(R.color.wootric_survey)
            wootric.setScoreColor(R.color.wootric_score)
            wootric.setThankYouButtonBackgroundColor(R.color.wootric_thank_you)
            wootric.survey()
        } catch (e: Exception) {
            Logger.logAndWriteToFile("triggerWootric", e)
        }
    }
}
