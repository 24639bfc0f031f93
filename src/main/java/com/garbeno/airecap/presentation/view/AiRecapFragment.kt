/*
 * Shows the recap as a Compose screen backed by a view model built from the navigation arguments.
 * The view model is created lazily through the injected factory, with a Params object placed in
 * the creation extras under AiRecapParamsKey. The screen sends copy requests back through a
 * callback that writes to the clipboard and may show a toast. The up button pops the navigation
 * stack or closes the activity.
 */
package com.garbeno.airecap.presentation.view

import analytics.Analytics
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import clipboard.Clipboard
import com.garbeno.airecap.R
import javax.inject.Inject
import com.garbeno.common.logging.Logger2
import model.AiRecapSource
import navigation.AiRecapFragmentArgs
import theme.ThemeProvider
import toast.ToastManager
import ui.ThemeWrapper
import viewmodel.AiRecapParamsKey
import viewmodel.AiRecapViewModel

class AiRecapFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: AiRecapViewModel.Factory

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var clipboard: Clipboard

    @Inject
    lateinit var themeProvider: ThemeProvider

    @Inject
    lateinit var toastManager: ToastManager

    @Inject
    lateinit var appLog: Logger2

    private val navArgs: AiRecapFragmentArgs by navArgs()

    /**
     * Both producers run when viewModel is first read, which happens during composition. The
     * factory consumes the Params only when no view model exists yet in this fragment's store, so
     * a recreated view reuses the earlier instance.
     */
    private val viewModel: AiRecapViewModel by viewModels(
        extrasProducer = {
            MutableCreationExtras(defaultViewModelCreationExtras).apply {
                val args = navArgs

                // A missing contact id array becomes an empty list rather than null.
                val contactIds = args.contactIds?.let { it.toList() } ?: emptyList()
                val source = AiRecapSource.fromValue(args.source)

                set(
                    AiRecapParamsKey,
                    AiRecapViewModel.Factory.Params(
                        callee = args.callee,
                        baseUrl = args.baseUrl,
                        callId = args.callId,
                        caller = args.caller,
                        contactIds = contactIds,
                        isDm = args.isDm,
                        isMeetings = args.isMeetings,
                        isAiRecapEnabled = args.isAiRecapEnabled,
                        isExternal = args.isExternal,
                        sourceParam = source
                    )
                )
            }
        },
        factoryProducer = { viewModelFactory }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needed for onOptionsItemSelected to receive the toolbar's home item.
        setHasOptionsMenu(true)

        appLog.info("AiRecapFragment", "Opened recap for callId = ${navArgs.callId}, isMeetings = ${navArgs.isMeetings}, isDm = ${navArgs.isDm}, isMeetingAdmin = ${navArgs.isMeetingAdmin}")

        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle rather than the fragment
            // itself, so it is torn down each time the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // remember keeps one theme flow across recompositions, and collectAsState below
                // recomposes the screen when that flow emits.
                val themeSettings = remember { themeProvider.composeTheme() }

                ThemeWrapper(
                    theme = themeSettings.collectAsState().value
                ) {
                    AiRecapScreen(
                        viewModel = viewModel,
                        onCopyToClipboard = { copyToClipboard(it) }
                    )
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            val navController = findNavController()
            // popBackStack returns false when nothing is left to pop, for example when the recap
            // is the graph's only entry; in that case the activity is finished instead.
            if (navController.popBackStack()) {
                return true
            }
            requireActivity().finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun copyToClipboard(text: String) {
        clipboard.copy(text)
        // From API 33 the system shows its own copy confirmation, so the toast is shown only on
        // older releases.
        if (Build.VERSION.SDK_INT < 33) {
            toastManager.show(requireView(), resources.getString(R.string.info_copied_to_clipboard))
        }
    }
}
