/*
 * Displays the current conference's details and lets the user share them, invite others and change
 * call settings. The view binding is created in onCreateView and listeners are attached in
 * onViewCreated. onActivityCreated then injects the view model factory from the conference
 * component, subscribes to the settings LiveData and fills in the static fields. The view model
 * can only be built after that injection, so the listeners touch it only when the user acts.
 */
package com.solvino.activeconference.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.solvino.R
import com.solvino.activeconference.model.ConferenceSetting
import com.solvino.activeconference.model.ConferenceSettingType
import com.solvino.activeconference.viewmodel.InfoViewModel
import com.solvino.activity.InviteActivity
import com.solvino.databinding.ConferenceSettingLineBinding
import com.solvino.databinding.FragmentInfoBinding
import com.solvino.di.DaggerViewModelFactory
import com.solvino.fragment.UberBaseFragment
import com.solvino.layout.ConferenceSettingLine
import com.solvino.util.DialogUtil
import com.solvino.util.GlobalUtil
import javax.inject.Inject

/**
 * fragment class that shows information about the current conference
 */
class InfoFragment : UberBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view references
     * once its view is gone.
     */
    private var _binding: FragmentInfoBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    /**
     * Created lazily on first access, which reads viewModelFactory; any access before inject in
     * onActivityCreated fails with an uninitialized lateinit error.
     */
    private val viewModel by viewModels<InfoViewModel> { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent container.
        _binding = FragmentInfoBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shareThisInfo.setOnClickListener {
            // The shared text is built by the organizer from resources, so it follows the current
            // locale.
            GlobalUtil.shareInfo(requireContext(), viewModel.organizer.getInfoString(resources))
        }

        binding.inviteOthers.setOnClickListener {
            // When inviting is not allowed, a dialog explains why instead of opening the invite
            // screen.
            if (viewModel.canInvite) {
                startActivity(InviteActivity.getIntent(context, 1))
            } else {
                DialogUtil.showUnableToInviteDialog(requireActivity())
            }
        }

        // Each setting row wraps the included line layout. Changing a switch first sends the new
        // value to the view model, then swaps the description between its on and off strings.
        val recordCall = ConferenceSettingLineBinding.bind(binding.recordCallSetting)
        recordCall.onOffSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSetting(ConferenceSettingType.RECORDING, isChecked)
            recordCall.description.setText(
                if (isChecked)
                    R.string.settings_record_call_desc_on
                else
                    R.string.settings_record_call_desc_off
            )
        }

        val vi = ConferenceSettingLineBinding.bind(binding.viSetting)
        vi.onOffSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSetting(ConferenceSettingType.VI, isChecked)
            vi.description.setText(
                if (isChecked)
                    R.string.settings_vi_desc_on
                else
                    R.string.settings_vi_desc_off
            )
        }

        val muteAll = ConferenceSettingLineBinding.bind(binding.muteAllSetting)
        muteAll.button.setOnClickListener {
            val muteAllSetting = binding.muteAllSetting
            // Progress is shown at once, before muteAll returns. The returned LiveData then drives
            // it, so progress hides when it emits false. Each click adds a new observer bound to
            // the view lifecycle.
            muteAllSetting.showProgress(true)
            viewModel.muteAll().observe(viewLifecycleOwner, Observer { inProgress ->
                muteAllSetting.showProgress(inProgress)
            })
        }

        val lockConference = ConferenceSettingLineBinding.bind(binding.lockSetting)
        lockConference.onOffSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSetting(ConferenceSettingType.LOCK, isChecked)
            lockConference.description.setText(
                if (isChecked)
                    R.string.settings_lock_desc_on
                else
                    R.string.settings_lock_desc_off
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must come after super so the binding stays usable during teardown in the superclass.
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fails with IllegalStateException when either uber or its conference component is null,
        // since the view model cannot be built without injection.
        val conferenceComponent = uber?.conferenceComponent
        if (conferenceComponent != null) {
            conferenceComponent.inject(this)
            // Observers use viewLifecycleOwner, which is available here because onActivityCreated
            // runs after onViewCreated.
            observeSettingChanges()
            setupViews()
        } else {
            throw IllegalStateException()
        }
    }

    private fun setupViews() {
        binding.url.text = viewModel.url

        // A null number hides its line and sets empty text, so no stale value remains.
        binding.primaryPhone.isVisible = viewModel.primaryPhoneNumber != null
        binding.primaryPhone.text = viewModel.primaryPhoneNumber ?: ""

        binding.alternatePhone.isVisible = viewModel.alternatePhoneNumber != null
        binding.alternatePhone.text = viewModel.alternatePhoneNumber ?: ""

        binding.pin.text = viewModel.pin
        // The pin is always shown, but it is disabled when no pin is required.
        binding.pin.isEnabled = viewModel.pinRequired

        binding.inviteOthers.isVisible = viewModel.showInviteOther

        setSettings(viewModel.enableSettings)
    }

    private fun observeSettingChanges() {
        // LiveData delivers the current value on subscription, so each row is set to its server
        // state as soon as it is observed.
        viewModel.recordCallOn.observe(viewLifecycleOwner, object : Observer<ConferenceSetting> {
            override fun onChanged(setting: ConferenceSetting) {
                updateView(binding.recordCallSetting, setting)
            }
        })

        viewModel.viOn.observe(viewLifecycleOwner, Observer {
            updateView(binding.viSetting, it)
        })

        viewModel.muteAllOnVisibility.observe(viewLifecycleOwner, Observer {
            binding.muteAllSetting.isVisible = it
        })

        viewModel.lockOn.observe(viewLifecycleOwner, Observer {
            updateView(binding.lockSetting, it)
        })
    }

    private fun setSettings(enable: Boolean) {
        // Settings are refreshed on every call. The enable flag only changes the background color
        // and whether the explanation is shown.
        viewModel.refreshSettings()
        binding.settings.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (enable) android.R.color.white else R.color.disabled_color
            )
        )
        // The explanatory text is shown only while the settings are disabled.
        binding.settingDescription.isVisible = !enable
    }

    /**
     * Copies visibility, enabled state and checked state from the setting onto the row.
     */
    private fun updateView(view: ConferenceSettingLine, setting: ConferenceSetting) {
        view.isVisible = setting.visible
        view.isEnabled = setting.enabled
        view.setChecked(setting.on)
    }
}
