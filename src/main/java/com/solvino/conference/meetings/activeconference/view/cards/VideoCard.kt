/*
 * Renders one participant tile: live video when the participant has video, otherwise a profile
 * image or coloured initials, with name, speaking highlight, mute icon, tag and emoji overlays.
 * bind is the main entry point. It compares the incoming member id with the stored model to decide
 * whether to play exit and enter animations, and swaps between the video renderer and the avatar
 * container. It also attaches or detaches the video sink through coroutines on the main
 * dispatcher. The animations come from view attributes read once at construction.
 */
package com.solvino.conference.meetings.activeconference.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.solvino.R
import com.solvino.conference.meetings.activeconference.view.model.ParticipantState
import com.solvino.conference.meetings.activeconference.view.model.ProfilePicture
import com.solvino.conference.meetings.activeconference.view.model.VideoCardModel
import com.solvino.conference.meetings.emoji.model.Emoji
import databinding.VideoCardBinding
import extensions.animateVisibility
import extensions.loadDrawable
import extensions.loadRoundImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import video.VideoSinkUtils

internal class VideoCard(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding = VideoCardBinding.bind(View.inflate(context, R.layout.view_video_card, this))
    /**
     * Main dispatcher plus one supervisor job shared by every launched sink change, so a failing
     * launch does not cancel the others.
     */
    private val scopeContext = Dispatchers.Main + SupervisorJob()
    private var model: VideoCardModel? = null
    /**
     * Assigned in the init block from view attributes; null when the attribute is absent.
     */
    private val exitAnimation: Animation?
    private val enterAnimation: Animation?
    val videoRenderer get() = binding.remoteVideoRenderer

    /**
     * Empty string when no model is bound.
     */
    val memberId: String
        get() = model?.memberId?.toString() ?: ""

    private fun setActive(active: Boolean) {
        binding.videoCardDecorator.isVisible = active
        if (active) {
            loadDrawable(R.drawable.bg_active_speaker, binding.videoCardDecorator)
        }
        binding.videoCardSpeakingIndicator.isVisible = active
    }

    /**
     * Queued on the main dispatcher rather than run inline, and passes no specific sink to remove.
     */
    fun detachFromSink() {
        CoroutineScope(scopeContext).launch {
            VideoSinkUtils.remove(binding.remoteVideoRenderer, null)
        }
    }

    fun bind(model: VideoCardModel?) {
        with(binding) {
            if (model == null) {
                detachFromSink()
                root.isVisible = false
                remoteVideoRenderer.isVisible = false
                videoCardProfilePicture.isVisible = false
            } else {
                root.isVisible = true
                // The same member means an update to the shown tile, which plays no exit or enter
                // animation.
                val sameModel = this@VideoCard.model?.memberId == model.memberId

                var animations: Pair<Animation?, Animation?>? = null
                val hasVideo = model.hasVideo
                // The exit animation is used only for newly added models; otherwise the outgoing
                // view hides without one.
                val animation = if (model.newlyAdded) exitAnimation else null
                if (!sameModel) {
                    // The video renderer is checked first: if it was showing, its sink is detached
                    // before it hides; otherwise the avatar container hides.
                    when {
                        remoteVideoRenderer.isVisible -> {
                            detachFromSink()
                            remoteVideoRenderer.animateVisibility(false, animation)
                        }
                        videoCardProfilePicture.isVisible || videoCardInitialsCard.isVisible -> {
                            videoCard.animateVisibility(false, animation)
                        }
                    }
                }

                // Example: previous member A had video and new member B is newly added without
                // video. The renderer hides with the exit animation, then videoCard is shown with
                // the enter animation and the renderer gets none.
                if (model.newlyAdded && !sameModel) {
                    animations = if (hasVideo) {
                        enterAnimation to null
                    } else {
                        null to enterAnimation
                    }
                }
                remoteVideoRenderer.animateVisibility(hasVideo, animations?.first)
                videoCard.animateVisibility(!hasVideo, animations?.second)
                videoCardName.text = model.displayName
            }

            if (model != null) {
                when {
                    model.hasVideo -> {
                        // With video but no sinkProxy nothing is attached here, yet the renderer
                        // stays visible.
                        model.sinkProxy?.let { sink ->
                            CoroutineScope(scopeContext).launch {
                                VideoSinkUtils.attachSink(remoteVideoRenderer, sink)
                            }
                        }
                    }
                    else -> {
                        detachFromSink()
                        when (val profile = model.profilePicture) {
                            is ProfilePicture.Image -> this@VideoCard.loadRoundImage(videoCardProfilePicture, profile.url)
                            is ProfilePicture.Initials -> videoCardInitialsCard.run {
                                setCardBackgroundColor(profile.backgroundColor.toArgb())
                                videoCardInitialsText.text = profile.initials
                            }
                            is ProfilePicture.Empty -> videoCardProfilePicture.setImageResource(R.drawable.ic_default_avatar)
                        }
                        // Empty and Image share the image view; only Initials uses the card.
                        videoCardProfilePicture.isVisible = model.profilePicture !is ProfilePicture.Initials
                        videoCardInitialsCard.isVisible = model.profilePicture is ProfilePicture.Initials
                    }
                }
            }

            // State is a single value, so a tile is never marked speaking and muted at once; a
            // null model clears both.
            setActive(model?.state == ParticipantState.SPEAKING)
            videoCardMute.isVisible = model?.state == ParticipantState.MUTED

            videoCardTag.apply {
                // The tag's name is a string resource and its icon a drawable resource drawn on
                // the right side; a null tag hides the view but leaves its old text.
                val tag = model?.tag
                isVisible = tag != null
                tag?.let {
                    text = context.getString(it.name)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, it.icon, 0)
                }
            }

            // Stored last so the next bind compares member ids against this one.
            this@VideoCard.model = model
        }
    }

    fun setEmojiIcon(emoji: Emoji?) {
        with(binding) {
            // A null emoji clears the text.
            videoCardEmoji.text = emoji?.code
        }
    }

    init {
        // Indices 0 and 1 are the first two attributes of the VideoCard styleable. A missing
        // attribute yields resource id 0, which maps to a null animation, and the typed array is
        // recycled once both are read.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.VideoCard, 0, 0)
        enterAnimation = typedArray.getResourceId(0, 0)
                .takeIf { it > 0 }?.let { resId -> AnimationUtils.loadAnimation(context, resId) }
        exitAnimation = typedArray.getResourceId(1, 0)
                .takeIf { it > 0 }?.let { resId -> AnimationUtils.loadAnimation(context, resId) }
        typedArray.recycle()
    }
}
