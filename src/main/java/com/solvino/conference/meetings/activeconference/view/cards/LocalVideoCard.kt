/*
 * Shows the local participant's card: a camera preview when showPreview is set, otherwise a
 * profile image or initials, along with name, tag, muted and speaking state. bind writes a
 * LocalRendererDetails into the views and then stores it as uiModel. reset detaches the renderer's
 * sink, drops uiModel and hides every view, and a later bind makes them visible again. The card
 * meets VideoCardContract with a coroutine context on the main dispatcher.
 */
package com.solvino.conference.meetings.activeconference.view.cards

import Dc.LocalCardBinding

import kotlinx.coroutines.SupervisorJob
import Ai.ViewUtils

import Jc.VideoCardContract

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.solvino.conference.meetings.activeconference.view.model.LocalRendererDetails
import com.solvino.conference.meetings.activeconference.view.model.ParticipantState
import com.solvino.conference.meetings.activeconference.view.model.ProfilePicture

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

import org.webrtc.SurfaceViewRenderer

import ud.VideoSinkUtils

class LocalVideoCard
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), VideoCardContract {

    private val binding: LocalCardBinding =
        LocalCardBinding.inflate(LayoutInflater.from(context), this)

    // Because of the SupervisorJob, one failing child coroutine does not cancel the others in this
    // context.
    override var coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    override var uiModel: LocalRendererDetails? = null
    override val videoRenderer: SurfaceViewRenderer
        get() = binding.videoRenderer

    // Every visibility is worked out again from rendererDetails on each call, so a rebind fully
    // replaces the previous state. For example, showLayout true with showPreview false hides the
    // renderer and flip button and shows a picture.
    override fun bind(rendererDetails: LocalRendererDetails) {
        with(binding) {
            root.isVisible = rendererDetails.showLayout
            flipButton.isVisible = rendererDetails.showPreview
            videoRenderer.isVisible = rendererDetails.showPreview
            // takeIf yields null when there is no preview, so overlay ordering and hardware
            // scaling are set only on a shown renderer.
            videoRenderer.takeIf { rendererDetails.showPreview }?.run {
                setZOrderMediaOverlay(true)
                setEnableHardwareScaler(true)
            }
            nameText.apply {
                isVisible = true
                text = rendererDetails.name
            }
            tagText.apply {
                val tag = rendererDetails.tag
                // When tag is null, the old text and drawable stay but the view is hidden.
                if (tag != null) {
                    text = context.getString(tag.name)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, tag.icon, 0)
                }
                isVisible = tag != null
            }

            mutedIcon.isVisible = rendererDetails.state == ParticipantState.MUTED

            val isPreview = rendererDetails.showPreview
            val picture = rendererDetails.profilePicture
            // Only the non-preview case loads a picture; with a preview no branch matches, and the
            // lines below hide all picture views.
            when {
                !isPreview && picture is ProfilePicture.Image ->
                    ViewUtils.loadImage(this@LocalVideoCard, profileImage, picture.url)
                !isPreview && picture is ProfilePicture.Initials -> initialsCard.apply {
                    setCardBackgroundColor(picture.backgroundColor.toArgb())
                    initialsText.text = picture.initials
                }
                !isPreview && picture is ProfilePicture.Empty -> profileImage.setImageResource(2131231365)
            }

            // Image and Empty both use profileImage, while Initials uses the card and its text.
            // With showPreview false and Initials, profileImage is hidden and both initials views
            // are shown.
            profileImage.isVisible = !isPreview && picture !is ProfilePicture.Initials
            initialsCard.isVisible = !isPreview && picture is ProfilePicture.Initials
            initialsText.isVisible = !isPreview && picture is ProfilePicture.Initials

            // SPEAKING shows the avatar and speaking icon; any other state hides them.
            setActive(rendererDetails.state == ParticipantState.SPEAKING)
        }
        uiModel = rendererDetails
    }

    override fun setOnFlipClickListener(onClick: () -> Unit) {
        binding.flipButton.setOnClickListener { onClick() }
    }

    override fun reset() {
        // null is passed as the sink, unlike ActiveVideoCard, which passes its model's proxy.
        VideoSinkUtils.removeSink(videoRenderer, null)
        uiModel = null
        with(binding) {
            root.isVisible = false
            videoRenderer.isVisible = false
            flipButton.isVisible = false
            profileImage.isVisible = false
            initialsCard.isVisible = false
            initialsText.isVisible = false
            nameText.isVisible = false
            avatar.isVisible = false
            speakingIcon.isVisible = false
            tagText.isVisible = false
        }
    }

    // The drawable is loaded only when active; when inactive, both views are just hidden.
    private fun setActive(active: Boolean) {
        with(binding) {
            avatar.isVisible = active
            speakingIcon.isVisible = active
            if (active) {
                ViewUtils.loadDrawable(this@LocalVideoCard, 2131231379, avatar)
            }
        }
    }
}
