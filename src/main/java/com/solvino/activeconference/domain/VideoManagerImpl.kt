/*
 * Connects WebRTC video renderers to the shared media controller and manages the camera capturer
 * around the app lifecycle. initVideoController creates the EGL context and capture texture helper
 * and registers this object as a controller observer. setVideoRenderer then initializes the three
 * renderers with that context, so it needs to run after initialization. The camera capturer is
 * created only when the controller reports that a camera source has opened. Remote frames flow
 * through remoteVideoSinkProxy, whose target switches between the regular and screen-share
 * renderers, and videoState records which one is active so that a foreground resume can reattach
 * it.
 */
package com.solvino.activeconference.domain

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.garbeno.common.Logger.logAndWriteToFile
import com.garbeno.switchrtc.media.MediaController
import com.garbeno.switchrtc.media.video.CameraOrientation
import com.garbeno.switchrtc.media.video.CameraRepository
import com.garbeno.switchrtc.media.video.VideoCaptureProxy
import com.garbeno.switchrtc.media.video.VideoSinkProxy
import com.garbeno.switchrtc.media.video.VideoStream
import com.solvino.SolviNo
import com.solvino.activeconference.model.VideoState.NONE
import com.solvino.activeconference.model.VideoState.SCREEN_SHARE
import com.solvino.activeconference.model.VideoState.VIDEO
import com.solvino.activeconference.model.VideoStreamEvent
import com.solvino.rtc.webrtc.SwitchRtcStack
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.webrtc.CapturerObserver
import org.webrtc.EglBase
import org.webrtc.RendererCommon
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoRenderer
import org.webrtc.VideoSink

class VideoManagerImpl @Inject constructor(
    private val applicationContext: SolviNo,
    private val conferenceManager: ConferenceManager,
    private val eventBus: EventBus
) : VideoManager, MediaController.Companion.Observer {

    /**
     * Shared EGL context, created in initVideoController and released in clearVideoController. The
     * renderers and the texture helper are both initialized from it.
     */
    private var eglBase: EglBase? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var mediaController: MediaController? = null
    @VisibleForTesting
    internal var videoCapturer: VideoCaptureProxy? = null
    private var localVideoRenderer: VideoRenderer? = null
    private var remoteVideoRenderer: VideoRenderer? = null
    private var screenShareRemoteVideoRenderer: VideoRenderer? = null
    private var isInitialized = false
    /**
     * These proxies are what the media controller receives. Changing their sink field changes
     * which renderer they point at, and setting it to null detaches the renderer without releasing
     * it.
     */
    private val localVideoSinkProxy = VideoSinkProxy()
    private val remoteVideoSinkProxy = VideoSinkProxy()
    /**
     * Records which remote renderer is live: SCREEN_SHARE, VIDEO, or NONE for audio-only.
     * onResumeVideoController reads it to choose the remote sink.
     */
    private var videoState = NONE
    /**
     * Cached so the list can be pushed to the controller once a capturer exists.
     */
    private var videoParticipantsList: List<Long> = emptyList()

    override fun initVideoController() {
        logAndWriteToFile(TAG, "initVideoController")
        // A repeated call before clearVideoController does nothing, so only one EGL context and
        // helper exist at a time.
        if (isInitialized) {
            return
        }
        eglBase = EglBase.create()
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase!!.eglBaseContext)
        mediaController = SwitchRtcStack.mediaController
        mediaController?.addObserver(this)
        isInitialized = true
    }

    override fun setVideoRenderer(
        localRenderer: VideoRenderer,
        remoteRenderer: VideoRenderer,
        screenshareRenderer: VideoRenderer
    ) {
        logAndWriteToFile(TAG, "setVideoRenderer")

        remoteVideoRenderer = remoteRenderer
        remoteVideoRenderer?.run {
            // If initVideoController has not run yet, eglBase is null and a null context is passed
            // here.
            init(eglBase?.eglBaseContext, false)
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        }

        localVideoRenderer = localRenderer
        localVideoRenderer?.run {
            init(eglBase?.eglBaseContext, true)
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
            setZOrderMediaOverlay(true)
            // Tapping the local view switches cameras and mirrors only when the new orientation is
            // Front. With no capturer, the result is null, so mirroring turns off.
            setOnClickListener {
                setMirror(videoCapturer?.switchCamera() == CameraOrientation.Front)
            }
        }

        screenShareRemoteVideoRenderer = screenshareRenderer.apply {
            init(eglBase?.eglBaseContext, false)
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        }
    }

    override fun releaseRenderer() {
        localVideoRenderer?.release()
        localVideoRenderer = null
        remoteVideoRenderer?.release()
        remoteVideoRenderer = null
        screenShareRemoteVideoRenderer?.release()
        screenShareRemoteVideoRenderer = null
    }

    override fun clearVideoController() {
        // Teardown is skipped while a conference is connecting or connected with media enabled, so
        // the call keeps its EGL context and capturer.
        if (conferenceManager.isConnectingOrConnected() && mediaController?.isEnabled() == true) {
            return
        }

        logAndWriteToFile(TAG, "clearVideoController")
        // Sinks are detached from the controller before the renderers are released.
        resetRenderer()
        mediaController?.removeObserver(this)

        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null

        eglBase?.release()
        eglBase = null

        videoCapturer?.dispose()
        videoCapturer = null

        // Resetting the flag allows a later initVideoController to rebuild everything.
        isInitialized = false
    }

    override fun startOrStopLocalCamera(resume: Boolean) {
        logAndWriteToFile(TAG, "startOStopLocalCamera resume = $resume VC = ${SwitchRtcStack.isVideoConference()}")
        mediaController?.let {
            // Capture resumes only when a controller exists, it is enabled, and resume is true.
            // Every other case, including a null controller, falls through to pause and stop.
            if (it.isEnabled() && resume) {
                videoCapturer?.startCapture()
                localVideoRenderer?.run {
                    resumeVideo()
                    setMirror(videoCapturer?.getCameraOrientation() == CameraOrientation.Front)
                }
                return // keep the capture running
            }
        }
        localVideoRenderer?.pauseVideo()
        videoCapturer?.stopCapture()
    }

    override fun updateRemoteRenderer(isScreenShare: Boolean) {
        logAndWriteToFile(TAG, "updateRemoteRenderer isScreenShare = $isScreenShare VC = ${SwitchRtcStack.isVideoConference()}")

        // audio only call
        if (!SwitchRtcStack.isVideoConference()) {
            remoteVideoRenderer?.run {
                pauseVideo()
                clearImage()
            }
            screenShareRemoteVideoRenderer?.run {
                pauseVideo()
                clearImage()
            }
            videoState = NONE
            return
        }

        // For example, a screen share arriving during VIDEO pauses and clears the regular
        // renderer, points the proxy at the screen-share renderer, re-registers the proxy and
        // resumes. The else branch mirrors this the other way round.
        if (isScreenShare) {

            remoteVideoRenderer?.run {
                pauseVideo()
                clearImage()
            }
            videoState = SCREEN_SHARE
            remoteVideoSinkProxy.sink = screenShareRemoteVideoRenderer

            mediaController?.setRemoteVideoSink(remoteVideoSinkProxy)
            screenShareRemoteVideoRenderer?.resumeVideo()
        } else {

            videoState = VIDEO
            screenShareRemoteVideoRenderer?.run {
                pauseVideo()
                clearImage()
            }
            remoteVideoSinkProxy.sink = remoteVideoRenderer

            mediaController?.setRemoteVideoSink(remoteVideoSinkProxy)
            remoteVideoRenderer?.resumeVideo()
        }
    }

    override fun onResumeVideoController() {
        logAndWriteToFile(TAG, "onForeground")

        localVideoSinkProxy.sink = localVideoRenderer
        // This restores the mapping chosen by updateRemoteRenderer. NONE yields a null sink, so no
        // remote renderer is attached.
        remoteVideoSinkProxy.sink =
            when (videoState) {
                SCREEN_SHARE -> {
                    screenShareRemoteVideoRenderer
                }
                VIDEO -> {
                    remoteVideoRenderer
                }
                else -> {
                    null
                }
            }

        mediaController?.let {
            it.setLocalVideoSink(localVideoSinkProxy)
            it.setRemoteVideoSink(remoteVideoSinkProxy)
        }

        localVideoRenderer?.resumeVideo()
        when (videoState) {
            SCREEN_SHARE -> {
                screenShareRemoteVideoRenderer?.resumeVideo()
            }
            VIDEO -> {
                remoteVideoRenderer?.resumeVideo()
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onPauseVideoController(isPipEnabled: Boolean) {
        logAndWriteToFile(TAG, "onBackground isPipEnabled = $isPipEnabled")
        // In picture-in-picture the sinks and renderers stay live so video keeps showing.
        // Otherwise all sinks are detached and every renderer is paused until
        // onResumeVideoController reattaches them.
        if (!isPipEnabled) {
            localVideoSinkProxy.sink = null
            remoteVideoSinkProxy.sink = null

            localVideoRenderer?.pauseVideo()
            remoteVideoRenderer?.pauseVideo()
            screenShareRemoteVideoRenderer?.pauseVideo()
        }
    }

    override fun setVideoParticipants(participantsList: List<Long>) {
        logAndWriteToFile(TAG, "setVideoParticipants $participantsList")
        videoParticipantsList = participantsList
        // Before the capturer exists, the list is only stored; onCameraSourceOpened sends it
        // later.
        if (videoCapturer != null) {
            mediaController?.setVideoParticipants(participantsList)
        }
    }

    override fun onCameraSourceClosed() {
        logAndWriteToFile(TAG, "onCameraSourceClosed")
        // The capturer is disposed but stays assigned, so the next onCameraSourceOpened reuses
        // this same instance and initializes it again.
        videoCapturer?.dispose()
    }

    override fun onCameraSourceOpened(capturerObserver: CapturerObserver) {
        logAndWriteToFile(TAG, "onCameraSourceOpened")
        videoCapturer = videoCapturer ?: CameraRepository.getVideoCapturer(applicationContext, true)
        // The texture helper from initVideoController and the controller's observer are handed to
        // the capturer, so initialization needs to have run first.
        videoCapturer?.initialize(surfaceTextureHelper, applicationContext, capturerObserver)
        mediaController?.setVideoParticipants(videoParticipantsList)
    }

    override fun onPinnedTrackChange(videoStream: VideoStream) {
        logAndWriteToFile(TAG," Id of video participant being streamed ${videoStream.id} quality ${videoStream.quality}")
        // Forwards the streamed participant's id and quality to event-bus subscribers.
        eventBus.post(VideoStreamEvent(videoStream.id, videoStream.quality))
    }

    /**
     * Called only from clearVideoController. Nulling the controller's sinks comes before releasing
     * the renderers.
     */
    private fun resetRenderer() {
        logAndWriteToFile(TAG, "resetRenderer")
        mediaController?.let {
            it.setLocalVideoSink(null)
            it.setRemoteVideoSink(null)
        }
        releaseRenderer()
    }

    companion object {
        private val TAG = VideoManager::class.java.simpleName
    }
}
