/*
 * Lets the user confirm a display name before joining a call, then moves on and closes the host
 * activity. Dependencies are injected in onAttach, which runs before onCreate and onCreateView use
 * them. onCreateView prefills the name from the store and shows the organizer name from the
 * JoinCallModel argument. Submitting the name passes that same argument on to the next
 * destination. Pressing back hangs up the call, and on Android 13 and later the notification
 * permission is requested once the view exists.
 */
package com.solvino.conference.meetings.join.view

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.solvino.conference.meetings.di.ConferenceComponentProvider
import com.solvino.conference.meetings.exit.model.HangingUpReason
import com.solvino.conference.meetings.join.domain.model.JoinCallModel
import conference.ConferenceManager
import connectivity.ConnectivityHandler
import designsystem.ThemeWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import storage.Store
import theming.ThemeProvider

internal class IntroductionFragment : Fragment() {
    @Inject
    lateinit var themeProvider: ThemeProvider

    @Inject
    lateinit var connectivityHandler: ConnectivityHandler

    @Inject
    lateinit var conferenceManager: ConferenceManager

    @Inject
    lateinit var store: Store

    /**
     * The trimmed name is used for both storage and the current user, so "  Ana " becomes "Ana".
     * If the arguments lack "JOIN_CALL_EXTRA", error() throws IllegalStateException. Navigation
     * happens before finish().
     */
    private val nameSubmitted = { name: String ->
        val preferredName = name.trim()

        lifecycleScope.launch {
            // Saving is launched without waiting, so navigation and finish proceed immediately.
            store.save(preferredName)
        }

        conferenceManager.conference().currentUser.displayName = preferredName

        val joinCallModel = arguments?.getParcelable<JoinCallModel>("JOIN_CALL_EXTRA") ?: error("Should have a join call model")
        findNavController().navigate(
            R.id.introduction_to_end,
            bundleOf("JOIN_CALL_EXTRA" to joinCallModel),
            null,
            FragmentNavigatorExtras()
        )

        requireActivity().finish()
    }

    /**
     * Registering in a property initializer meets the rule that launchers are registered before
     * the fragment is created; PermissionCallback ignores the result.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionCallback)

    override fun onAttach(context: Context) {
        // Throws ClassCastException if the application does not implement
        // ConferenceComponentProvider; a null component skips injection, and later reads of the
        // lateinit fields then throw.
        super.onAttach(context)
        (context.applicationContext as ConferenceComponentProvider).conferenceComponent()?.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Properly hang up when we navigate back
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            conferenceManager.hangUp(hangingUpReason = HangingUpReason.FLOW_CANCELLED)
            requireActivity().finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Blocks the calling thread until the store's flow emits once; a null name becomes "" so
        // the field starts empty.
        val preferredName = runBlocking {
            store.load().first()
        } ?: ""

        val orgName = arguments?.getParcelable<JoinCallModel>("JOIN_CALL_EXTRA")?.organizerName ?: ""

        return ComposeView(requireContext()).apply {
            setContent {
                // remember keeps one flow instance across recompositions so collectAsState does
                // not resubscribe each time.
                val themeValue = remember { themeProvider.themeFlow() }.collectAsState()
                val connectivityState = connectivityHandler.connectionState().collectAsState()

                ThemeWrapper(themeValue.value) {
                    IntroductionContent(
                        orgName,
                        preferredName,
                        nameSubmitted,
                        connectivityState
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
