/*
 * Shows a frameless dialog whose title, message and up to three action buttons are filled from the
 * details returned by HangUpViewModel. Each action button shows progress, runs its action and then
 * dismisses the dialog, while cancel only dismisses. The view model's factory is injected in
 * onViewCreated, and that injection must come before setViews first touches the lazily created
 * viewModel.
 */
package com.solvino.activeconference.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.activeconference.viewmodel.HangUpViewModel
import com.solvino.databinding.FragmentHangUpBinding
import com.solvino.di.DaggerViewModelFactory
import javax.inject.Inject

class HangUpFragment : DialogFragment() {
    companion object {
        val TAG: String = HangUpFragment::class.java.simpleName

        fun newInstance() = HangUpFragment()
    }

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    private var _binding: FragmentHangUpBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Created on first access, so viewModelFactory must already be injected by then.
     */
    private val viewModel: HangUpViewModel by viewModels { viewModelFactory }

    init {
        // Sets the style to the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PermissionsDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHangUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity().application as SolviNo)
            .conferenceComponent.inject(this)
        setViews()
    }

    private fun setViews() {
        // Title, message and each action's text are string resource ids resolved with getString.
        with(viewModel.getHangupViewDetails()) {
            binding.title.text = getString(title)
            binding.detailMessage.text = getString(message)

            with(binding.primaryAction) {
                text = getString(primaryAction.text)
                setOnClickListener {
                    // Progress is shown before the action runs, then the dialog closes;
                    // dismissAllowingStateLoss lets this happen even after the activity state has
                    // been saved.
                    showProgress()
                    primaryAction.action.invoke()
                    dismissAllowingStateLoss()
                }
            }

            with(binding.secondaryAction) {
                isVisible = secondaryAction.visible
                text = getString(secondaryAction.text)
                setOnClickListener {
                    showProgress()
                    secondaryAction.action.invoke()
                    dismissAllowingStateLoss()
                }
            }

            with(binding.viewScreenShareOnly) {
                isVisible = screenShareAction.visible
                text = getString(screenShareAction.text)
                setOnClickListener {
                    showProgress()
                    screenShareAction.action.invoke()
                    dismissAllowingStateLoss()
                }
            }

            // Cancel runs no action and shows no progress.
            binding.cancel.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun showProgress() {
        binding.progressBar.isVisible = true
        // Disables the root and halves its opacity to mark the dialog as busy.
        binding.root.isEnabled = false
        binding.root.alpha = 0.5f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Lets owners dismiss the dialog from outside, with the same state-loss tolerance as the
     * buttons.
     */
    fun close() {
        dismissAllowingStateLoss()
    }
}
