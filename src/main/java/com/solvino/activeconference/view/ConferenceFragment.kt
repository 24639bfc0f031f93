/*
 * Drives the in-call conference screen by observing LiveData from the activity-scoped
 * ConferenceViewModel and CallControlsViewModel. In onActivityCreated it injects dependencies,
 * loads the slide animations, registers observers and hands VideoManager its three renderers. Each
 * UI state switches among the loading, empty-room, no-video, screen-share and video panels, and
 * control changes animate the call controls and join bar. onResume and onPause keep the screen
 * awake while visible and report user activity, and onDestroyView releases the renderer before
 * dropping the binding.
 */
package com.solvino.activeconference.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.garbeno.common.Logger
import com.solvino.R
import com.solvino.activeconference.domain.VideoManager
import com.solvino.activeconference.model.ConferenceControls
import com.solvino.activeconference.model.ConferenceUIState
import com.solvino.activeconference.utils.ConferenceUtils
import com.solvino.activeconference.viewmodel.CallControlsViewModel
import com.solvino.activeconference.viewmodel.ConferenceViewModel
import com.solvino.databinding.FragmentConferenceBinding
import com.solvino.di.DaggerViewModelFactory
import com.solvino.fragment.UberBaseFragment
import com.solvino.home.view.HomeActivity
import com.solvino.join.view.JoinActivity
import com.solvino.util.GlobalUtil
import com.solvino.util.toggleVisibility
import javax.inject.Inject

class ConferenceFragment : UberBaseFragment() {
    companion object {
        private val TAG = ConferenceFragment::class.java.simpleName
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentConferenceBinding? = null
    private val binding get() = _binding!!

    /**
     * Loaded in onActivityCreated before the conferenceControls observer is registered, so
     * updateControls always finds them initialized.
     */
    private lateinit var animOut: Animation
    private lateinit var animIn: Animation

    @Inject
    lateinit var videoManager: VideoManager

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    /**
     * The factory lambda runs lazily on first access, so the view models must not be touched
     * before injection in onActivityCreated; activityViewModels shares each instance with the host
     * activity.
     */
    private val viewModel: ConferenceViewModel by activityViewModels { viewModelFactory }

    private val callControlsViewModel: CallControlsViewModel by activityViewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConferenceBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Cleared again in onPause, so the screen stays awake only while this fragment is resumed.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // isInPictureInPictureMode exists only from API 24, so older devices never report
        // picture-in-picture here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewModel.updatePipMode(requireActivity().isInPictureInPictureMode)
        }

        // Resuming reports activity with the default argument, while taps pass true.
        viewModel.onUserActivity()
        binding.root.setOnClickListener {
            viewModel.onUserActivity(true)
        }

        // The screen-share image gets its own listener so taps on it also count as user activity.
        binding.screenShareView.screenShareImage.setOnClickListener {
            viewModel.onUserActivity(true)
        }
    }

    override fun onPause() {
        super.onPause()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // In picture-in-picture, a HangUpFragment on top of the stack is removed. The list is
            // never empty because it holds this fragment. commitAllowingStateLoss avoids an
            // exception if the state is already saved.
            if (requireActivity().isInPictureInPictureMode) {
                (parentFragmentManager.fragments.last() as? HangUpFragment)?.let {
                    parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The renderer is released while the binding still exists; the binding is cleared
        // afterwards.
        videoManager.releaseRenderer()
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Injection must succeed before any injected field is used below; a null uber or
        // conferenceComponent fails fast.
        uber?.conferenceComponent?.inject(this)
            ?: throw IllegalStateException()

        animOut = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out)
        animIn = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_fade)

        with(binding) {
            callControls.callControlsListener = viewModel.callControlsListener
            callControlsViewModel.isCameraAvailable =
                GlobalUtil.isCameraAvailable(
                    callControls.context
                )

            // Observers are bound to viewLifecycleOwner, so they stop delivering once the view is
            // destroyed.
            callControlsViewModel.callControlState.observe(viewLifecycleOwner, Observer {
                callControls.updateControls(it)
            })

            viewModel.uiState.observe(viewLifecycleOwner, Observer {
                setupViews(it)
            })

            viewModel.notifyStopHoldMusicFailed.observe(viewLifecycleOwner, Observer {
                GlobalUtil.toast(requireContext(), getString(R.string.generic_error))
            })

            // Updates only the local renderer and flip button; setupViews sets the same two views
            // from showLocalCamera() on every full state change.
            viewModel.localCameraEnabled.observe(viewLifecycleOwner, Observer { showLocalCamera ->
                localVideoRenderer.visibility = if (showLocalCamera) View.VISIBLE else View.GONE
                cameraFlip.visibility = if (showLocalCamera) View.VISIBLE else View.GONE
            })

            viewModel.endCall.observe(viewLifecycleOwner, Observer {
                onHangup()
            })

            viewModel.conferenceControls.observe(viewLifecycleOwner, Observer { controls ->
                updateControls(controls)
            })

            // Renderers are passed only after the binding exists, then the video controller is
            // resumed.
            videoManager.setVideoRenderer(
                localVideoRenderer,
                videoView.remoteVideoRenderer,
                screenShareView.screenShareVideoRenderer
            )
            videoManager.onResumeVideoController()
        }
    }

    /**
     * Shows exactly one of the five panels per state, then fills in its contents. Example:
     * EmptyRoom with hideStopHoldMusic false makes emptyRoomView and its holdMusic button visible
     * and every other panel GONE.
     */
    private fun setupViews(uiState: ConferenceUIState) {
        Logger.logAndWriteToFile(Companion.TAG, "Received UI state changed $uiState showLocalCamera ${viewModel.showLocalCamera()}")

        with(binding) {
            loadingView.root.visibility = if (uiState is ConferenceUIState.Loading) View.VISIBLE else View.GONE
            emptyRoomView.root.visibility = if (uiState is ConferenceUIState.EmptyRoom) View.VISIBLE else View.GONE
            emptyRoomView.holdMusic.visibility =
                if (uiState is ConferenceUIState.EmptyRoom && !uiState.hideStopHoldMusic) View.VISIBLE else View.GONE

            noVideoView.root.visibility = if (uiState is ConferenceUIState.NoVideo) View.VISIBLE else View.GONE
            screenShareView.root.visibility = if (uiState is ConferenceUIState.ScreenShare) View.VISIBLE else View.GONE
            videoView.root.visibility = if (uiState is ConferenceUIState.Video) View.VISIBLE else View.GONE

            localVideoRenderer.visibility = if (viewModel.showLocalCamera()) View.VISIBLE else View.GONE
            cameraFlip.visibility = if (viewModel.showLocalCamera()) View.VISIBLE else View.GONE
        }

        // Video passes false to updateRemoteRenderer, while ScreenShare passes true only when the
        // active participant has video.
        when (uiState) {
            is ConferenceUIState.EmptyRoom -> {
                with(binding.emptyRoomView) {
                    url.text = uiState.shareUrl
                    // Listeners are reattached on each EmptyRoom state, so they capture the latest
                    // shareInfo.
                    shareThisInfo.setOnClickListener {
                        GlobalUtil.shareInfo(requireContext(), uiState.shareInfo)
                    }

                    holdMusic.setOnClickListener {
                        viewModel.stopHoldMusic()
                    }
                }
            }
            is ConferenceUIState.ScreenShare -> {
                updateScreenShare(uiState)
            }
            is ConferenceUIState.NoVideo -> {
                updateNoVideoState(uiState)
            }
            is ConferenceUIState.Video -> {
                videoManager.updateRemoteRenderer(false)
            }
            ConferenceUIState.Loading -> {}
        }
    }

    /**
     * Each bar slides in with animIn when shown and out with animOut when hidden. Join text, icon
     * and action text change only when their resource is non-null; otherwise the previous values
     * stay.
     */
    private fun updateControls(state: ConferenceControls) {
        with(binding) {
            callControls.toggleVisibility(state.shown, if (state.shown) animIn else animOut)
            joinNow.toggleVisibility(state.showJoinCall, if (state.showJoinCall) animIn else animOut)

            overlay.visibility = if (state.overlayShown) View.VISIBLE else View.GONE

            state.controlsMode.textResource?.let {
                joinText.setText(it)
            }

            state.controlsMode.iconResource?.let {
                // The icon goes in the start position; zeros leave the other three positions
                // empty.
                joinText.setCompoundDrawablesWithIntrinsicBounds(
                    it,
                    0,
                    0,
                    0
                )
            }

            state.controlsMode.actionTextResource?.let {
                joinAction.setText(it)
            }

            // Finishing the current activity after starting JoinActivity keeps the back button
            // from returning to this call screen.
            joinNow.setOnClickListener {
                startActivity(JoinActivity.getStartIntent(requireContext(), viewModel.organizer))
                requireActivity().finish()
            }
        }
    }

    private fun updateScreenShare(state: ConferenceUIState.ScreenShare) {
        // An ended share only shows a toast and leaves the panel exactly as it was.
        if (state.hasEnded) {
            GlobalUtil.toast(requireContext(), getString(R.string.screen_share_ended))
            return
        }

        with(binding.screenShareView) {
            // Example: isFirst true with no participant video resets zoom, shows loadingGroup and
            // hides the renderer, and updateRemoteRenderer is not called.
            if (state.isFirst) {
                screenShareImage.resetZoom()
            }

            if (state.activeParticipantVideoAvailable) {
                videoManager.updateRemoteRenderer(true)
            }

            loadingGroup.visibility = if (state.isFirst) View.VISIBLE else View.GONE
            activeParticipantImage.visibility = if(state.showImageView) View.VISIBLE else View.GONE
            screenShareVideoRenderer.visibility = if (!state.activeParticipantVideoAvailable) View.GONE else View.VISIBLE

            state.activeParticipantImageUrl?.let { imageUrl ->
                ConferenceUtils.loadCircularImage(
                    requireContext(),
                    activeParticipantImage,
                    imageUrl
                )
            }

            // viewModel.onScreenShareLoaded is passed as the callback along with cacheUrl.
            state.sharedScreenUrl?.let { imageUrl ->
                ConferenceUtils.loadScreenShare(
                    requireContext(),
                    screenShareImage,
                    imageUrl,
                    state.cacheUrl,
                    viewModel::onScreenShareLoaded
                )
            }
        }
    }

    /**
     * Fills the profile card for a participant without video: name, details, role tags, image and
     * status badge.
     */
    private fun updateNoVideoState(uiState: ConferenceUIState.NoVideo) {
        with(binding.noVideoView) {
            name.text = uiState.participantName
            details.text = uiState.details

            with(tags) {
                organizerTag.visibility = if (uiState.isOrganizer) View.VISIBLE else View.GONE
                cohostTag.visibility = if (uiState.isCohost) View.VISIBLE else View.GONE
                viewersTag.visibility = if (uiState.isViewOnly) View.VISIBLE else View.GONE
            }

            uiState.imageUrl?.let {
                ConferenceUtils.loadCircularImage(requireContext(), profileImage, it)
            }

            // The status background is applied on every state, but the badge image only when a
            // badge is present.
            profileImage.setBackgroundResource(uiState.status.background)
            activeIcon.visibility = if (uiState.status.badgeShown) View.VISIBLE else View.GONE

            uiState.status.badge?.let { activeBadge ->
                activeIcon.setBackgroundResource(activeBadge.background)
                // Animated badges are loaded as GIFs through Glide; static ones are set as a plain
                // resource.
                if (activeBadge.animate) {
                    Glide.with(requireContext())
                        .asGif()
                        .load(activeBadge.image)
                        .into(activeIcon)
                } else {
                    activeIcon.setImageResource(activeBadge.image)
                }
            }

            // The overlay covers the profile image only for view-only participants.
            profileImageOverlay.visibility = if (!uiState.isViewOnly) View.GONE else View.VISIBLE
        }
    }

    private fun onHangup() {
        // When connected, a HangUpFragment is added on top of this one; otherwise the home screen
        // is started without finishing this activity.
        if (uber.isConnected) {
            parentFragmentManager
                .beginTransaction()
                .add(HangUpFragment.newInstance(), HangUpFragment.TAG)
                .commitAllowingStateLoss()
        } else {
            startActivity(HomeActivity.getStartIntent(requireContext()))
        }
    }
}
