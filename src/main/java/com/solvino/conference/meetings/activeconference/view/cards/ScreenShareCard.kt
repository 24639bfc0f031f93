/*
 * Shows a conference's shared content in one card: either a remote screen-share video stream or a
 * web board with its controls. It also has a smaller renderer for the active participant's video
 * and, when that participant has no video, their avatar, initials or name label. Callers push
 * state through setModel. Each call compares the new model with the stored previous one, detaches
 * sinks that changed, then attaches the new ones, and stores the new model last. Hiding the card
 * resets it as if a null model had arrived.
 */
package com.solvino.conference.meetings.activeconference.view.cards

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.solvino.R
import com.solvino.conference.meetings.activeconference.view.model.ProfilePicture
import com.solvino.conference.meetings.activeconference.view.model.ScreenShareActiveParticipantModel
import com.solvino.conference.meetings.activeconference.view.model.ScreenShareCardModel
import databinding.ScreenShareCardBinding
import extensions.loadRoundImage
import video.VideoSinkUtils

class ScreenShareCard(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    companion object {
        const val NONE = 0
    }

    /**
     * Inflates the layout with this view as its parent, so the card's child views sit directly
     * under it and the binding wraps that root.
     */
    private val binding =
        ScreenShareCardBinding.bind(View.inflate(context, R.layout.view_screen_share_card, this))
    /**
     * Last applied model. setModel and its helpers read it as the previous state to decide which
     * sinks to detach, so it is only replaced at the end of setModel.
     */
    private var model: ScreenShareCardModel? = null

    val screenShareRenderer
        get() = binding.screenShareRenderer

    val remoteSpeakerRenderer
        get() = binding.screenShareRemoteRenderer

    /**
     * Detaches a screen-share sink only when the stored model is a ScreenShareModel, since the
     * board variant carries no screen-share sink here, then hides the renderer.
     */
    fun clearScreenShare() {
        VideoSinkUtils.remove(binding.screenShareRenderer, (model as? ScreenShareCardModel.ScreenShareModel)?.sinkProxy)
        binding.screenShareRenderer.isVisible = false
    }

    private fun setActiveParticipantView(model: ScreenShareActiveParticipantModel) {
        binding.screenShareRemoteRenderer.run {
            // Only when the participant model changed is the old participant's sink removed and
            // the renderer's visibility recomputed; an equal model skips both steps.
            if (this@ScreenShareCard.model?.activeParticipantModel != model) {
                val clearSink = (this@ScreenShareCard.model as? ScreenShareCardModel)?.activeParticipantModel?.sinkProxy
                VideoSinkUtils.remove(this, clearSink)
                isVisible = model.sinkProxy != null
            }
            // The sink is attached on every call, even when the participant is unchanged.
            model.sinkProxy?.let { sink ->
                VideoSinkUtils.attachSink(this, sink)
            }
        }
    }

    /**
     * Shows an avatar, initials or name only when a participant is given and has no video sink; a
     * null argument hides all three, which board mode relies on.
     */
    private fun setActiveParticipantImage(activeParticipantModel: ScreenShareActiveParticipantModel?) =
        with(binding) {
            if (activeParticipantModel != null) {
                val sink = activeParticipantModel.sinkProxy
                val profilePicture = activeParticipantModel.profilePicture
                val videoAvailable = sink != null

                if (!videoAvailable) {
                    when (profilePicture) {
                        is ProfilePicture.Image ->
                            this@ScreenShareCard.loadRoundImage(screenShareActiveParticipantImage, profilePicture.url)
                        is ProfilePicture.Initials -> with(screenShareActiveParticipantInitialsCard) {
                            setCardBackgroundColor(profilePicture.backgroundColor.toArgb())
                            screenShareActiveParticipantInitialsTextView.text = profilePicture.initials
                        }
                        is ProfilePicture.Empty -> screenShareActiveParticipantImage.setImageResource(R.drawable.ic_default_avatar)
                        else -> {
                        }
                    }
                }

                // A null picture hides the name and both avatar views even without video; Empty
                // and Image use the image view, while Initials uses the card.
                val isParticipantAvailable = profilePicture != null && !videoAvailable

                screenShareActiveParticipantNameTextView.isVisible = isParticipantAvailable
                screenShareActiveParticipantImage.isVisible =
                    isParticipantAvailable && profilePicture !is ProfilePicture.Initials
                screenShareActiveParticipantInitialsCard.isVisible =
                    isParticipantAvailable && profilePicture is ProfilePicture.Initials
            } else {
                screenShareActiveParticipantNameTextView.isVisible = false
                screenShareActiveParticipantImage.isVisible = false
                screenShareActiveParticipantInitialsCard.isVisible = false
            }
        }

    fun setModel(model: ScreenShareCardModel?) {
        // A null model tears down both renderers and the web board, reading the stored model
        // before it is cleared at the end.
        if (model == null) {
            clearScreenShare()
            VideoSinkUtils.remove(binding.screenShareRemoteRenderer, this.model?.activeParticipantModel?.sinkProxy)
            binding.screenShareRemoteRenderer.isVisible = false
            binding.screenShareActiveParticipantImage.isVisible = false
            binding.miroWebView.stopLoading()
            binding.miroControls.isVisible = false
        } else when (model) {
            is ScreenShareCardModel.MiroModel -> {
                clearScreenShare()
                model.run {
                    binding.miroControls.isVisible = true
                    accessLink?.let {
                        with(binding.miroWebView) {
                            // Reloads only when the web view has no URL yet or the last path
                            // segment differs, so a new link ending in the same segment leaves the
                            // current page loaded; a null link stops loading instead.
                            if (url == null || (Uri.parse(url).lastPathSegment != Uri.parse(it).lastPathSegment)) {
                                loadUrl(it)
                            }
                        }
                    } ?: binding.miroWebView.stopLoading()
                    setActiveParticipantView(activeParticipantModel)
                    // Board mode hides the participant's avatar and name whatever their picture
                    // is.
                    setActiveParticipantImage(null)
                }
            }
            is ScreenShareCardModel.ScreenShareModel -> {
                binding.miroWebView.stopLoading()
                binding.miroControls.isVisible = false
                model.run {
                    setActiveParticipantView(activeParticipantModel)
                    setActiveParticipantImage(activeParticipantModel)
                    // The old sink is removed and renderer visibility recomputed only when the
                    // sink changed; the new sink is then attached on every call.
                    if ((this@ScreenShareCard.model as? ScreenShareCardModel.ScreenShareModel)?.sinkProxy != sinkProxy) {
                        VideoSinkUtils.remove(binding.screenShareRenderer, (this@ScreenShareCard.model as? ScreenShareCardModel.ScreenShareModel)?.sinkProxy)
                        binding.screenShareRenderer.isVisible = sinkProxy != null
                    }
                    sinkProxy?.let { VideoSinkUtils.attachSink(binding.screenShareRenderer, it) }
                }
            }
        }
        // Stored last, because every step above compares against the previous model.
        this.model = model
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Both INVISIBLE and GONE reset the card, so the next setModel treats every sink and link
        // as new.
        if (visibility != VISIBLE) {
            setModel(null)
        }
    }

    fun setWebClickListener(onClick: () -> Unit) {
        binding.miroStopButton.setOnClickListener { onClick() }
        // The activate button does not call onClick; it only reloads the current page in the web
        // view.
        binding.miroActivateScreenShareBtn.setOnClickListener { binding.miroWebView.reload() }
    }

    fun setZoomClickListener(onClick: () -> Unit) {
        binding.miroZoomBtn.setOnClickListener { onClick() }
    }
}
