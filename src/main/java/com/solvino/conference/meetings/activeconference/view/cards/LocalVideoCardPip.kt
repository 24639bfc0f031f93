/*
 * Shows the local participant in the picture-in-picture layout: a camera preview when showPreview
 * is set, otherwise a preview label with a profile image or initials. bind writes a
 * LocalRendererDetails into the views and then stores it as uiModel. reset detaches the renderer's
 * sink, drops uiModel and hides every view. Unlike LocalVideoCard, it has no name, tag or muted
 * views, and speaking state shows only an icon.
 */
package com.solvino.conference.meetings.activeconference.view.cards

import Dc.LocalCardPipBinding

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

class LocalVideoCardPip
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), VideoCardContract {

    private val binding: LocalCardPipBinding =
        LocalCardPipBinding.inflate(LayoutInflater.from(context), this)

    // The SupervisorJob keeps one failing child coroutine from cancelling the others in this
    // context.
    override var coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    override var uiModel: LocalRendererDetails? = null
    override val videoRenderer: SurfaceViewRenderer
        get() = binding.localVideoRenderer

    // Each call sets every visibility again from rendererDetails, so no earlier bind's state
    // remains.
    override fun bind(rendererDetails: LocalRendererDetails) {
        with(binding) {
            root.isVisible = rendererDetails.showLayout
            flipButton.isVisible = rendererDetails.showPreview
            localVideoRenderer.isVisible = rendererDetails.showPreview
            // takeIf returns null when there is no preview, so these renderer settings apply only
            // to a shown renderer.
            localVideoRenderer.takeIf { rendererDetails.showPreview }?.run {
                setZOrderMediaOverlay(true)
                setEnableHardwareScaler(true)
            }

            val isPreview = rendererDetails.showPreview
            val picture = rendererDetails.profilePicture
            // Only the non-preview case loads a picture; with a preview no branch runs and the
            // views below are hidden.
            when {
                !isPreview && picture is ProfilePicture.Image ->
                    ViewUtils.loadImage(this@LocalVideoCardPip, profileImage, picture.url)
                !isPreview && picture is ProfilePicture.Initials -> initialsCard.apply {
                    setCardBackgroundColor(picture.backgroundColor.toArgb())
                    initialsText.text = picture.initials
                }
                !isPreview && picture is ProfilePicture.Empty -> profileImage.setImageResource(2131231365)
            }

            // previewLabel shows exactly when the camera preview does not.
            previewLabel.isVisible = !isPreview
            // Image and Empty both show profileImage, and Initials shows the card and text. With
            // showPreview true, all three are hidden whatever the picture.
            profileImage.isVisible = !isPreview && picture !is ProfilePicture.Initials
            initialsCard.isVisible = !isPreview && picture is ProfilePicture.Initials
            initialsText.isVisible = !isPreview && picture is ProfilePicture.Initials

            // Only SPEAKING shows the icon; MUTED and other states hide it.
            speakingIcon.isVisible = rendererDetails.state == ParticipantState.SPEAKING
        }
        uiModel = rendererDetails
    }

    override fun setOnFlipClickListener(onClick: () -> Unit) {
        binding.flipButton.setOnClickListener { onClick() }
    }

    override fun reset() {
        // null is passed as the sink here, as in LocalVideoCard.
        VideoSinkUtils.removeSink(videoRenderer, null)
        uiModel = null
        with(binding) {
            root.isVisible = false
            flipButton.isVisible = false
            localVideoRenderer.isVisible = false
            previewLabel.isVisible = false
            speakingIcon.isVisible = false
            profileImage.isVisible = false
            initialsCard.isVisible = false
            initialsText.isVisible = false
        }
    }
}
