/*
 * Bottom sheet that lets the user choose how to join and records that choice in a JoinViewModel
 * shared with the host activity. onViewCreated injects the view model factory, then sets up the
 * views. The dial-in row appears only when the view model permits it. Each tap stores a JoinMode
 * and closes the sheet; Video is not offered here.
 */
package com.solvino.join.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.databinding.FragmentJoinOptionsBinding
import com.solvino.di.DaggerViewModelFactory
import com.solvino.join.model.JoinMode
import com.solvino.join.viewmodel.JoinViewModel
import javax.inject.Inject

/**
 * Lets the user choose the join mode
 */
class JoinOptionsFragment : BottomSheetDialogFragment() {

  companion object {
    val TAG: String = JoinOptionsFragment::class.java.simpleName
  }

  // Binding object instance corresponding to the fragment_join_options.xml layout
  // Set in onCreateView(), when the view hierarchy is created
  private var _binding: FragmentJoinOptionsBinding? = null

  /**
   * Throws if read while _binding is null, so use it only after onCreateView has run.
   */
  private val binding get() = _binding!!

  @Inject
  lateinit var viewModelFactory: DaggerViewModelFactory
  /**
   * Resolved lazily on first access, so viewModelFactory must be injected before then.
   */
  private val viewModel: JoinViewModel by activityViewModels { viewModelFactory }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentJoinOptionsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (requireActivity().application as SolviNo).conferenceComponent.inject(this)
    setUpViews()
  }

  private fun setUpViews() {
    val application = requireActivity().application as SolviNo
    // When the view model says no, the dial-in row and divider keep the layout's own visibility.
    if (viewModel.shouldShowDialInOption(application)) {
      binding.dialInTitle.text = resources.getString(R.string.dial_in_to, viewModel.phoneNumber)
      binding.dialIn.visibility = View.VISIBLE
      binding.audioOnlyDivider.visibility = View.VISIBLE
    }

    // Every option follows one pattern: record the mode in the shared view model, then dismiss the
    // sheet.
    binding.viewScreenShareOnly.setOnClickListener {
      viewModel.setJoinMode(JoinMode.ViewScreenShare)
      dismiss()
    }

    binding.audioOnly.setOnClickListener {
      viewModel.setJoinMode(JoinMode.AudioOnly)
      dismiss()
    }

    binding.dialIn.setOnClickListener {
      viewModel.setJoinMode(JoinMode.DialIn)
      dismiss()
    }
  }
}
