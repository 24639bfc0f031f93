/*
 * Checks whether joining a room needs a PIN and sends the user to the right screen. onCreate fills
 * the dependency fields from the application's conference component, applies the theme and reads
 * the room, invite, source and user from the intent. It then collects the PinStatus flow from
 * viewModel.checkPin. A required PIN opens the PIN dialog, success goes through onSuccess, and
 * each failure status shows a toast and closes the activity. The dependency fields must be set
 * before viewModel is first read, because its factory lambda uses viewModelFactory.
 */
package com.solvino.conference.meetings.join.view

import analytics.Analytics
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import appearance.ThemeHelper
import com.solvino.conference.meetings.domain.model.CurrentUser
import com.solvino.conference.meetings.exit.model.HangingUpReason
import com.solvino.conference.meetings.join.domain.model.JoinCallModel
import com.solvino.conference.meetings.join.domain.model.PinCallback
import com.solvino.conference.meetings.join.view.model.PinStatus
import di.ConferenceComponentProvider
import factory.ViewModelFactory
import injection.ConferenceComponent
import kotlinx.coroutines.launch
import com.garbeno.common.logging.Logger2
import snackbar.AppSnackbar
import theme.ThemeProvider
import viewmodel.PinDialogViewModel

class PinActivity : androidx.appcompat.app.AppCompatActivity(), PinCallback {
    /**
     * The factory lambda reads viewModelFactory lazily, so reading viewModel before onCreate
     * assigns that field throws on the uninitialized lateinit.
     */
    private val viewModel: PinDialogViewModel by viewModels { viewModelFactory }

    lateinit var analytics: Analytics
    lateinit var dmLog: Logger2
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var themeProvider: ThemeProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the Application implements ConferenceComponentProvider; any other
        // Application class makes this throw ClassCastException.
        val componentHolder = (applicationContext as ConferenceComponentProvider).provideComponent()

        // Without a component none of the lateinit fields can be filled, so the activity closes
        // before the layout or any field is used.
        if (componentHolder == null) {
            finish()
            return
        }
        // Dependencies are taken straight from the conference component
        val conferenceComponent = componentHolder as ConferenceComponent
        analytics = conferenceComponent.analyticsProvider.get()
        dmLog = conferenceComponent.appComponent.loggerProvider.get()
        viewModelFactory = conferenceComponent.viewModelFactory()
        themeProvider = conferenceComponent.appComponent.themeProviderProvider.get()
        ThemeHelper.attachThemeToActivity(
            this,
            themeProvider.currentTheme().value.themeRes,
            R.style.Theme_Join,
            R.style.Theme_Join_Dark
        )
        setContentView(R.layout.act_join)

        // roomPath and source fall back to defaults, while inviteKey stays nullable and goes to
        // checkPin as it is.
        val roomPath = intent?.getStringExtra("roomPath") ?: ""
        val inviteKey = intent?.getStringExtra("inviteId")
        val readDirectInviteSourceFrom = intent?.getStringExtra("source") ?: "other"
        val currentUser = intent?.getParcelableExtra<CurrentUser>("currentUser")

        // A missing user is logged with an exception that carries the stack trace, then replaced
        // by a default CurrentUser so the PIN check still runs.
        val confirmedUser = currentUser ?: run {
            val exception = Exception("Current user is empty in the intent")
            dmLog.d("PinFragment", "Current user is empty in the intent", exception)
            CurrentUser()
        }

        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED and is cancelled when the
            // activity is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.checkPin(roomPath, inviteKey, confirmedUser).collect { status ->
                    when (status) {
                        is PinStatus.PinRequired -> {
                            // The NavController belongs to nav_host_fragment in act_join, so this
                            // lookup depends on setContentView having already run.
                            val navController = this@PinActivity.findNavController(R.id.nav_host_fragment)
                            navController.navigate(R.id.action_join_to_pinDialogFragment)
                        }

                        is PinStatus.SuccessfulPin -> {
                            // The source read from the intent is tracked together with the
                            // validation flag before navigation starts.
                            analytics.trackPinValidation(readDirectInviteSourceFrom, status.isValidated)
                            onSuccess(status.joinCallModel)
                        }

                        is PinStatus.InvalidUser -> {
                            finishWithError(getString(R.string.invalid_user))
                        }

                        is PinStatus.MissingLargeMeetingAddon -> {
                            finishWithError(getString(R.string.huge_meeting_disabled))
                        }

                        is PinStatus.ApiFailed -> {
                            finishWithError(getString(R.string.room_details_failure))
                        }
                    }
                }
            }
        }
    }

    /**
     * HangingUpReason.JOIN_ERROR is passed to the view model before the long toast appears and the
     * activity finishes.
     */
    private fun finishWithError(text: String) {
        viewModel.hangingUpReason.k(HangingUpReason.JOIN_ERROR)
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * A PinCallback failure only shows the reason in a long snackbar on the nav host, and the
     * activity stays open.
     */
    override fun onFailure(reason: String) {
        AppSnackbar.show(findViewById(R.id.nav_host_fragment), reason, AppSnackbar.Duration.LONG)
    }

    /**
     * The guest check reads viewModel.currentUser, not the intent user. Guests move from the PIN
     * dialog to the join screen and this activity stays open. Other users go to nav_meeting with
     * the same JOIN_CALL_EXTRA bundle, and this activity then finishes.
     */
    override fun onSuccess(joinCallModel: JoinCallModel) {
        val currentUser = viewModel.currentUser
        val isGuest = currentUser.isGuest
        if (isGuest) {
            this.findNavController(R.id.nav_host_fragment).navigate(R.id.action_pinDialogFragment_to_joinFragment, bundleOf(Pair("JOIN_CALL_EXTRA", joinCallModel)), null, FragmentNavigatorExtras())
        } else {
            this.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_meeting, bundleOf(Pair("JOIN_CALL_EXTRA", joinCallModel)), null, FragmentNavigatorExtras())
            finish()
        }
    }

    companion object {
        const val requestCode = 0
    }
}
