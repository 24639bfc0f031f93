/*
 * Shows one remote participant's video in a SurfaceViewRenderer inflated from its binding into
 * this layout. The model's sinkProxy is added to or removed from the renderer through
 * VideoSinkUtils as setPaused toggles. Setting any visibility other than VISIBLE runs clear, so a
 * hidden card keeps no model.
 */
package com.solvino.conference.meetings.activeconference.view.cards

import Dc.ActiveCardBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.solvino.conference.meetings.activeconference.view.model.ActiveCardModel

import org.webrtc.SurfaceViewRenderer

import ud.VideoSinkUtils

class ActiveVideoCard
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: ActiveCardBinding =
        ActiveCardBinding.inflate(LayoutInflater.from(context), this)

    var model: ActiveCardModel? = null
    private var paused = false

    // Detaches the sink before model is nulled, since the proxy can't be reached afterwards; with
    // no model, null is passed as the proxy.
    fun clear() {
        VideoSinkUtils.removeSink(binding.remoteVideoRenderer, model?.sinkProxy)
        binding.remoteVideoRenderer.visibility = View.GONE
        binding.noVideoView.visibility = View.GONE
        model = null
    }

    fun getVideoRenderer(): SurfaceViewRenderer = binding.remoteVideoRenderer

    fun setPaused(pause: Boolean) {
        paused = pause
        // Only a model with a non-null sinkProxy changes the renderer; otherwise just the flag is
        // stored.
        model?.sinkProxy?.let { proxy ->
            if (pause) {
                VideoSinkUtils.removeSink(binding.remoteVideoRenderer, proxy)
            } else {
                VideoSinkUtils.addSink(binding.remoteVideoRenderer, proxy)
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // INVISIBLE and GONE both clear the card, so showing it again needs a new model.
        if (visibility != VISIBLE) {
            clear()
        }
    }

    fun setZoomClickListener(onClick: () -> Unit) {
        binding.zoomLayout.setOnClickListener { onClick() }
    }
}
