/*
 * A full-screen translucent dialog that asks for a PIN, shows the connecting URL and path from a
 * PinViewModel shared with the host activity, and navigates up once the view model accepts the
 * PIN. Dependencies are injected by init in onViewCreated, which has to run before the view model
 * is first read. Each edit clears the error look and enables the next button only for non-blank
 * text. Tapping next shows progress and calls viewModel.validatePin in a coroutine. On resume with
 * an empty field, the clipboard is checked off the main thread and a fresh digits-only text clip
 * is pasted.
 */
package com.solvino.home.view

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.databinding.FragmentEnterPinBinding
import com.solvino.di.DaggerViewModelFactory
import com.solvino.home.viewmodel.PinViewModel
import com.solvino.util.GlobalUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Delegating to MainScope makes the fragment its own scope, so every launch here runs on the main
 * dispatcher and may touch views directly.
 */
class PinDialogFragment : DialogFragment(), CoroutineScope by MainScope() {
    private var _binding: FragmentEnterPinBinding? = null
    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory
    /**
     * Lazy: the factory lambda reads viewModelFactory only on first access, which fails if
     * injection has not happened yet.
     */
    private val viewModel by activityViewModels<PinViewModel>(factoryProducer = { viewModelFactory })
    /**
     * Throws outside the window between onCreateView and onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    private lateinit var clipboardManager: ClipboardManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TranslucentDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Before the view is inflated: the dialog takes it as its content right after this returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        _binding = FragmentEnterPinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the viewModel reads just below, since they trigger the lazy factory
        // lookup.
        init()
        binding.apply {
            connectingUrl.text = viewModel.connectingUrl
            connectingPath.text = viewModel.connectingPath
            pin.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    incorrectPin.visibility = View.GONE
                    pin.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edittext_grey_rounded
                    )
                    // isNotBlank means input such as "  " keeps the button disabled.
                    toggleClickableState(s.toString().isNotBlank())
                }

            })
            next.setOnClickListener {
                validatePin(pin.text.toString())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // MATCH_PARENT in both directions makes the dialog window cover the whole screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT )
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            // Syncs the button with the current text; with an empty field it starts at alpha 0.5
            // and not clickable.
            toggleClickableState(pin.text.toString().isNotBlank())
            pin.requestFocus()
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // Auto-paste is attempted only on an empty field, so text the user already typed is
            // never replaced.
            if (pin.text?.toString().isNullOrEmpty()) {
                launch {
                    val clipboardContent: CharSequence = delayThenCheckClipboard()
                    // isDigitsOnly is true for an empty string, hence the separate emptiness
                    // check; "482913" is pasted, "48a9" is not.
                    if (clipboardContent.isNotEmpty() && TextUtils.isDigitsOnly(clipboardContent)) {
                        // Pasting through the text-menu action inserts the clip and fires the
                        // TextWatcher, which enables the button.
                        pin.onTextContextMenuItem(android.R.id.paste)
                    }
                }
            }
        }
    }

    private fun init() {
        (requireActivity().application as SolviNo).apply {
            conferenceComponent?.inject(this@PinDialogFragment)
            clipboardManager =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
    }

    // Returns the plain-text clipboard content, or "" if there is none or it is stale.
    private suspend fun delayThenCheckClipboard(): CharSequence {
        return withContext(Dispatchers.IO) {
            delay(200)
            var pastedText: CharSequence = ""
            if (clipboardManager.hasPrimaryClip()) {
                if (clipboardManager.primaryClipDescription
                        ?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true
                ) {
                    pastedText = clipboardManager.primaryClip?.getItemAt(0)?.text ?: ""
                    // A stale clip is dropped even when it holds a valid-looking PIN.
                    if (isClipDataOld()) pastedText = ""
                }
            }
            pastedText
        }
    }

    // A clip older than ten minutes is considered stale.
    private fun isClipDataOld(): Boolean {
        // Before Oreo the clip description has no timestamp, so clips are never treated as stale.
        if (!GlobalUtil.hasOreo()) return false
        // Without a description the time falls back to now, giving 0 ms elapsed and not stale; a
        // clip copied 11 minutes ago gives 660000, which is stale.
        val compareTime = clipboardManager.primaryClipDescription?.timestamp
            ?: System.currentTimeMillis()
        val millisecondsPassed = System.currentTimeMillis() - compareTime
        return millisecondsPassed > 600000
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment holds no destroyed views.
        _binding = null
    }

    private fun toggleClickableState(state: Boolean) {
        binding.next.apply {
            alpha = if (state) 1f else 0.5f
            isClickable = state
        }
    }

    private fun validatePin(pinEntered: String) {
        binding.progressBar.visibility = View.VISIBLE
        // Blocks repeated submissions while a check is pending.
        toggleClickableState(false)
        launch {
            val result =
                viewModel.validatePin(pin = pinEntered)
            // The view may be gone by the time the check completes.
            if (_binding == null) return@launch
            // On success the progress bar is left showing because the dialog is leaving; on
            // failure the button stays disabled until the next edit re-enables it.
            if (result) findNavController().navigateUp()
            else {
                binding.apply {
                    incorrectPin.visibility = View.VISIBLE
                    pin.setBackgroundResource(R.drawable.edittext_red_rounded)
                    progressBar.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        val TAG: String = PinDialogFragment::class.java.simpleName
    }

}
