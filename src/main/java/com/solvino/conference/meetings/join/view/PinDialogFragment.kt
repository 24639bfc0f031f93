/*
 * Full-screen dialog that collects a meeting PIN and passes it to a view model shared with the
 * hosting activity. onAttach takes dependencies from the application's conference component,
 * onCreateView inflates and keeps the binding, and onViewCreated either finishes the activity with
 * RESULT_OK when there is no meeting path or wires up the title, path, text watcher, submit button
 * and connectivity banner. PinTextWatcher calls back into setSubmitEnabled on every edit.
 * Cancelling the dialog reports FLOW_CANCELLED and finishes the activity.
 */
package com.solvino.conference.meetings.join.view

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import banner.show
import com.solvino.conference.meetings.di.ConferenceComponentProvider
import com.solvino.conference.meetings.exit.model.HangingUpReason
import connectivity.ConnectivityHandler
import databinding.PinDialogBinding
import factory.ViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.ThemeProvider
import viewmodel.PinDialogViewModel

class PinDialogFragment : DialogFragment() {

    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Scoped to the activity, so PIN state is shared with it. The delegate resolves lazily, so
     * viewModelFactory must be assigned in onAttach before the first access.
     */
    private val viewModel: PinDialogViewModel by activityViewModels { viewModelFactory }
    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! below relies on
     * being called inside that window.
     */
    private var binding: PinDialogBinding? = null
    lateinit var clipboardManager: ClipboardManager
    lateinit var themeProvider: ThemeProvider
    lateinit var connectivityHandler: ConnectivityHandler

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as ConferenceComponentProvider).conferenceComponent()?.let {
            viewModelFactory = it.viewModelFactory()
            themeProvider = it.appComponent.themeProvider()
            connectivityHandler = it.appComponent.connectivityHandler()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 2132083647)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        clipboardManager = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)!!
        // Inflates with the activity's theme so the layout follows the host activity rather than
        // the dialog style.
        val themedLayoutInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                requireContext(),
                requireActivity().theme
            )
        )
        return (PinDialogBinding.inflate(themedLayoutInflater, container, false).also {
            binding = it
        }.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a null meetingPath takes this branch. "abc" becomes "/abc" and an empty path
        // becomes "/", and both are non-empty.
        if (viewModel.meetingPath?.let { "/$it" }.orEmpty().isEmpty()) {
            requireActivity().apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
            return
        }

        binding!!.apply {
            meetingTitleTextView.text = viewModel.pinTitle
            meetingPathTextView.text = viewModel.meetingPath?.let { "/$it" } ?: ""
            codeInputEditText.addTextChangedListener(
                PinTextWatcher(
                    this,
                    this@PinDialogFragment
                )
            )
            submitTextView.setOnClickListener {
                viewModel.submitPin(codeInputEditText.text.toString())
            }
            bannerComposeView.show(themeProvider, connectivityHandler)
        }
    }

    override fun onResume() {
        super.onResume()
        val pin = binding!!.codeInputEditText.text.toString()
        // Runs after onViewCreated, where setOnClickListener made the button clickable, so an
        // empty field is disabled again here.
        setSubmitEnabled(pin.isNotBlank())

        binding!!.codeInputEditText.apply {
            requestFocus()
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            // A field that already holds text is left alone, so clipboard content never replaces
            // what the user typed.
            if (!text.isNullOrEmpty()) {
                return
            }
            // Paste the clipboard content into the empty field when it is a numeric PIN
            lifecycleScope.launch {
                // The clipboard is read off the main thread. Only the first clip item is checked,
                // and a missing clip gives an empty string.
                val clipboardText = withContext(Dispatchers.IO) {
                    clipboardManager.primaryClip?.getItemAt(0)?.text ?: ""
                }
                if (clipboardText.isNotEmpty() && TextUtils.isDigitsOnly(clipboardText)) {
                    // Pasting through the context menu action changes the text normally, so
                    // PinTextWatcher fires and enables submit.
                    onTextContextMenuItem(android.R.id.paste)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
        dialog?.window?.setLayout(-1, -1)
    }

    /**
     * A disabled button stays visible but is dimmed to half alpha and ignores taps.
     */
    fun setSubmitEnabled(enabled: Boolean) {
        val alpha = if (enabled) 1.0f else 0.5f
        binding!!.let {
            it.submitTextView.alpha = alpha
            it.submitTextView.isClickable = enabled
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // The cancellation reason is reported to the exit handler before the activity is finished.
        viewModel.exitHandler.handle(HangingUpReason.FLOW_CANCELLED)
        requireActivity().finish()
    }
}

/**
 * Resets the error display whenever the PIN text changes and keeps the submit button in step with
 * the field.
 */
class PinTextWatcher(
    private val binding: PinDialogBinding,
    private val fragment: PinDialogFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Any edit hides the incorrect-PIN message and resets the field background to a fixed
        // drawable.
        binding.incorrectPin.visibility = View.GONE
        binding.codeInputEditText.background = ContextCompat.getDrawable(
            fragment.requireContext(),
            2131231056
        )
        // Blank input such as "   " disables submit, while "1234" enables it.
        fragment.setSubmitEnabled(s.toString().isNotBlank())
    }
}
