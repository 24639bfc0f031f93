/*
 * Shows the call summary in Compose and connects the download flow to a view model shared with the
 * host activity. Launch values are copied from the activity intent into a map that backs read-only
 * properties, and onStart sends them to the view model as a Load action. Download events from the
 * view model open a document launcher, and both its result and file-permission results go back as
 * UiActions. A download controller is created with the view, registered in onStart and
 * unregistered in onStop.
 */
package com.solvino.conference.meetings.summary.view

import appearance.ThemeProvider
import designsystem.ThemeWrapper
import download.DownloadController
import download.DownloadFacade
import com.garbeno.common.logging.Logger2
import util.doOnActivityCreated
import viewmodel.ConferenceSummaryViewModel
import com.solvino.conference.meetings.domain.model.CurrentUser
import com.solvino.conference.meetings.summary.di.SummaryComponentProvider
import com.solvino.conference.meetings.summary.view.model.UiAction
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import javax.inject.Inject

class ConferenceSummaryFragment : Fragment() {
    companion object {
        private const val CALL_LICENSE_ID = "callId"
        private const val ORGANIZER_ID = "organizerId"
        private const val ORGANIZER_PIN = "organizerPin"
        private const val PARTICIPANT_ID = "participantId"
        private const val MEETING_ID = "meetingId"
        private const val CURRENT_USER = "currentUser"
        private const val HAS_CONFERENCE_JUST_ENDED = "hasConferenceJustEnded"
        private const val VIEWER_UC_TOKEN = "viewerUcToken"

        private const val EXTRA_CALL_ID: String = "callIdExtra"
        private const val EXTRA_CONF_JUST_ENDED: String = "confJustEnded"
        private const val EXTRA_CURRENT_USER: String = "currentUserExtra"
        private const val EXTRA_ORGANIZER_ID: String = "organizerIdExtra"
        private const val EXTRA_ORGANIZER_PIN: String = "organizerPinExtra"
        private const val EXTRA_PARTICIPANT_ID: String = "participantIdExtra"
        private const val EXTRA_MEETING_ID: String = "meetingIdExtra"
        private const val EXTRA_VIEWER_UC_TOKEN: String = "viewerUcTokenExtra"

        /**
         * Resolves the given string resource and replaces every ':' with '_';
         * returns an empty string when no resource is given.
         */
        fun toResourceKey(@StringRes resourceId: Int?, resources: Resources): String =
            resourceId?.let { resources.getString(it).replace(":", "_") }.orEmpty()
    }

    /**
     * Backs the properties below through Kotlin map delegation: each property reads the entry
     * whose key equals its own name, so key strings and property names must match exactly, and
     * reading one before the map is filled throws NoSuchElementException.
     */
    private val savedArguments = LinkedHashMap<String, Any>()

    /**
     * Reads the key "callId", which is the value of CALL_LICENSE_ID; the PARTICIPANT_ID entry is
     * stored, but no property here reads it.
     */
    private val callId: String by savedArguments
    private val currentUser: CurrentUser by savedArguments
    private val hasConferenceJustEnded: Boolean by savedArguments
    private val meetingId: String by savedArguments
    private val organizerId: String by savedArguments
    private val organizerPin: String by savedArguments
    private val viewerUcToken: String by savedArguments

    @Inject
    lateinit var viewModelFactory: ConferenceSummaryViewModel.Factory
    /**
     * Scoped to the activity and created on first access, which requires viewModelFactory to be
     * injected already.
     */
    private val viewModel: ConferenceSummaryViewModel by activityViewModels { viewModelFactory }

    @Inject
    lateinit var dmLog: Logger2

    @Inject
    lateinit var mediaToken: String

    @Inject
    lateinit var themeProvider: ThemeProvider

    @Inject
    lateinit var downloadFacade: DownloadFacade
    private var downloadController: DownloadController? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The map is filled inside this callback, not directly in onAttach; an intent without the
        // call id extra makes the !! throw, while any other missing string becomes empty.
        doOnActivityCreated {
            with(requireActivity()) {
                savedArguments.apply {
                    put(HAS_CONFERENCE_JUST_ENDED, intent.getBooleanExtra(EXTRA_CONF_JUST_ENDED, false))
                    put(CALL_LICENSE_ID, intent.getStringExtra(EXTRA_CALL_ID)!!)
                    put(ORGANIZER_ID, intent.getStringExtra(EXTRA_ORGANIZER_ID).orEmpty())
                    put(ORGANIZER_PIN, intent.getStringExtra(EXTRA_ORGANIZER_PIN).orEmpty())
                    put(PARTICIPANT_ID, intent.getStringExtra(EXTRA_PARTICIPANT_ID).orEmpty())
                    put(MEETING_ID, intent.getStringExtra(EXTRA_MEETING_ID).orEmpty())
                    put(
                        CURRENT_USER,
                        intent.getParcelableExtra<CurrentUser>(EXTRA_CURRENT_USER) ?: run {
                            dmLog.log("ConferenceSummaryFragment", "Current user is not present")
                            CurrentUser()
                        }
                    )
                    put(VIEWER_UC_TOKEN, intent.getStringExtra(EXTRA_VIEWER_UC_TOKEN).orEmpty())
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val theme = themeProvider.appTheme().collectAsStateWithLifecycle()
            // remember keeps the same uiState flow across recompositions, and collection pauses
            // while the lifecycle is below STARTED.
            val settings = remember { viewModel.stateHolder.uiState }
                .collectAsStateWithLifecycle()
            ThemeWrapper(theme = theme.value) {
                ConferenceSummaryContent(viewModel, settings.value)
            }
        }
    }

    //region File Permission
    private val documentLauncher: g.c_2<String> =
        registerForActivityResult(h.b_2()) { uri ->
            viewModel.onAction(UiAction.UpdateDownloading(uri, uri != null))
        }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Request codes of the file permission requests
        if (requestCode == 183
            || requestCode == 184
            || requestCode == 185
        ) {
            // Any result that is not granted sends NeedFilePermissions and returns, which also
            // skips the super call; for example, results [GRANTED, DENIED] stop at index 1.
            for (index in permissions.indices) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    viewModel.onAction(UiAction.NeedFilePermissions)
                    return
                }
            }
            // Reached only when every result was granted; an empty array, which Android delivers
            // when the request is interrupted, sends nothing.
            if (permissions.isNotEmpty()) {
                viewModel.onAction(UiAction.UpdateDownloading(isDownloading = true))
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    //endregion

    override fun onStart() {
        super.onStart()
        // The controller is null until onViewCreated has run.
        downloadController?.register()
        // Load is sent on every start, so a return to the foreground reloads with the same launch
        // values; each property read here needs the map to be filled already.
        viewModel.onAction(
            UiAction.Load(
                callId = callId,
                organizerId = organizerId,
                organizerPin = organizerPin,
                meetingId = meetingId,
                currentUser = currentUser,
                isTest = false,
                hasConferenceJustEnded = hasConferenceJustEnded,
                viewerUcToken = viewerUcToken,
            )
        )
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the register call in onStart; the controller is kept for reuse.
        downloadController?.unregister()
    }

    /**
     * Fields are injected here from the application's summary component, so the lateinit fields
     * are set only from this point on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity().application as SummaryComponentProvider).provideSummaryComponent().inject(this)

        // A new controller is created each time the view is created.
        downloadController = DownloadController.create(requireActivity())
        val downloadEvents = viewModel.stateHolder.downloadEvents
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED and restarts each
            // time it gets back there. Each file name launches the document launcher, whose result
            // uri is sent back as UpdateDownloading with the downloading flag set to uri != null,
            // so a cancelled pick with a null uri reports false.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                downloadEvents.collect { fileName ->
                    documentLauncher.launch(fileName)
                }
            }
        }
    }
}
