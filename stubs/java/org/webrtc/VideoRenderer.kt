/*
 * Stand-in for org.webrtc.VideoRenderer, the video view of the app's layouts, which the served
 * WebRTC library (io.github.webrtc-sdk:android) does not have; its drawing needs WebRTC's native
 * code and a GL surface. It is a plain SurfaceView and VideoSink that keeps the latest frame while
 * video is not paused, with the scaling and mirroring asked for; nothing is drawn.
 */
package org.webrtc

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

class VideoRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceView(context, attrs), VideoSink {

    private var frame: VideoFrame? = null
    private var isPaused = false
    private var isMirrored = false
    private var scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT

    /** The shared EGL context is not needed without drawing. */
    fun init(sharedContext: EglBase.Context?, isMirrored: Boolean) {
        this.isMirrored = isMirrored
    }

    fun setScalingType(scalingType: RendererCommon.ScalingType) {
        this.scalingType = scalingType
    }

    fun setMirror(isMirrored: Boolean) {
        this.isMirrored = isMirrored
    }

    @Synchronized
    fun pauseVideo() {
        isPaused = true
    }

    @Synchronized
    fun resumeVideo() {
        isPaused = false
    }

    @Synchronized
    fun clearImage() {
        frame?.release()
        frame = null
    }

    fun release() {
        clearImage()
    }

    @Synchronized
    override fun onFrame(frame: VideoFrame) {
        if (isPaused) return
        frame.retain()
        this.frame?.release()
        this.frame = frame
    }
}
