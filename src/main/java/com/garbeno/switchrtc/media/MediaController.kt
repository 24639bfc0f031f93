package com.garbeno.switchrtc.media

import android.util.Log
import com.garbeno.switchrtc.media.video.VideoSinkProxy
import com.garbeno.switchrtc.media.video.VideoStream
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import org.webrtc.CapturerObserver
import org.webrtc.VideoSink
import org.webrtc.VideoSource

/**
 * Handles camera specific actions.
 */
open class MediaController(private val nativeExecutor : Executor) {

    private var nativeVideoSource: VideoSource? = null
    private var nativePointer : Long = 0

    private val remoteVideoSink = VideoSinkProxy()
    private val localVideoSink = VideoSinkProxy()

    private val observers: MutableSet<Observer> = CopyOnWriteArraySet()
    /**
     * Clamped to 720..1920 by the setter; a value like 4000 is stored as 1920 and 100 as 720.
     */
    private var width = MediaController.HD_WIDTH
        set(value) {
            if (value > Companion.FHD_WIDTH) {
                field = Companion.FHD_WIDTH
            } else if (value < Companion.SD_WIDTH) {
                field = Companion.SD_WIDTH
            } else {
                field = value
            }
        }
    /**
     * Clamped to 480..1080 by the setter, so a requested 2160 becomes 1080.
     */
    private var height = MediaController.HD_HEIGHT
        set(value) {
            if (value > Companion.FHD_HEIGHT) {
                field = Companion.FHD_HEIGHT
            } else if (value < Companion.SD_HEIGHT) {
                field = Companion.SD_HEIGHT
            } else {
                field = value
            }
        }
    /**
     * Clamped to 0..30; negative rates become 0 and 60 becomes 30.
     */
    private var frameRate = Companion.MAX_FRAMERATE
        set(value) {
            if (value > Companion.MAX_FRAMERATE) {
                field = Companion.MAX_FRAMERATE
            } else if (value < 0) {
                field = 0
            } else {
                field = value
            }
        }
    private var videoCaptureStopped = true
    private var videoParticipants: List<Long> = mutableListOf()

    init {
        // Routing the defaults through the clamping setters keeps the stored values inside the
        // same ranges as any later update.
        validateAndSetCharacteristics(width, height, frameRate)
    }

    private fun validateAndSetCharacteristics(width: Int, height: Int, frameRate: Int) {
        this.width = width // The width variable will handle any out of bound values
        this.height = height // The height variable will handle any out of bound values
        this.frameRate = frameRate // The frameRate variable will handle any out of bound values
    }

    /**
     * Observers are notified on the native executor, while nativeVideoSource is assigned on the
     * calling thread under the lock.
     */
    @Synchronized fun openCamera(nativeVideoSourcePointer: Long) {

        val videoSource = VideoSource(nativeVideoSourcePointer)

        // The notification can run before or after nativeVideoSource is set, since execute only
        // queues it.
        nativeExecutor.execute {
            observers.forEach {
                it.onCameraSourceOpened(videoSource.getCapturerObserver())
            }
        }

        nativeVideoSource = videoSource
        if (videoParticipants.isNotEmpty()) {
            setVideoParticipants(videoParticipants)
        }
    }

    /**
     * Observers are notified synchronously on the calling thread, unlike openCamera.
     */
    @Synchronized fun closeCamera() {
        Log.e(TAG, "Close capture " + videoCaptureStopped)
        nativeVideoSource = null
        observers.forEach {
            it.onCameraSourceClosed()
        }
    }

    fun setNativeVideoController(nativePointer: Long) {
        this.nativePointer= nativePointer
    }


    fun onPinnedTrackChange(videoStream: VideoStream) {
        nativeExecutor.execute {
            observers.forEach {
                it.onPinnedTrackChange(videoStream)
            }
        }
    }

    open fun isEnabled(): Boolean {
        return true
    }

    /**
     * The real VideoSink is set into this proxy, so it can be changed after the proxy has been
     * registered.
     */
    fun setRemoteVideoSink(sink: VideoSink?) {
        remoteVideoSink.sink = sink
    }

    fun setLocalVideoSink(sink: VideoSink?) {
        localVideoSink.sink = sink
    }

    fun getRemoteVideoSink(): VideoSink = remoteVideoSink
    fun getLocalVideoSink(): VideoSink = localVideoSink

    /**
     * The list is always recorded, but it reaches native code only once a camera source exists.
     */
    fun setVideoParticipants(members: List<Long>) {
        this.videoParticipants = members
        if(nativeVideoSource ==null) {
            return
        }

        // A rejected task is dropped, so native code keeps the previous participant list.
        try {
            nativeExecutor.execute {
                nativeSetVideoParticipants(nativePointer, members)
            }
        } catch (e: RejectedExecutionException) {
            /* DO NOT THROW - silently ignore */
        }
    }

    /**
     * Unlike setVideoParticipants, this runs even when no camera source is open.
     */
    fun pinVideoStream(stream: VideoStream) {
        try {
            nativeExecutor.execute {
                nativePinVideoStream(nativePointer, stream)
            }
        } catch (e: RejectedExecutionException) {
            /* DO NOT THROW - silently ignore */
        }
    }

    fun addObserver(observer: Observer) {
        this.observers.add(observer)

        // Emit an onCameraSourceOpened signal that that the camera has opened. This emit is only useful in cases
        // where we already have a VideoSource opened.
        // We are only firing this event if we already have a VideoSource created (=the native Camera Source is open)
        // Otherwise we can expect the event to fire later in openCamera()

        nativeVideoSource?.let { videoSource ->
            observers.forEach {
                it.onCameraSourceOpened(videoSource.getCapturerObserver())
            }
        }
    }

    fun removeObserver(observer: Observer) {
        this.observers.remove(observer)
    }

    private external fun nativePinVideoStream(nativePointer: Long, stream: VideoStream)
    private external fun nativeSetVideoParticipants(nativePointer: Long, members: List<Long>)

    companion object {
        private val TAG = MediaController::class.java.simpleName
        const val SD_WIDTH = 720
        const val SD_HEIGHT = 480
        const val HD_WIDTH = 1280
        const val HD_HEIGHT = 720
        const val FHD_WIDTH = 1920
        const val FHD_HEIGHT = 1080
        const val MAX_FRAMERATE = 30

        interface Observer {
            fun onCameraSourceOpened(capturerObserver: CapturerObserver)
            fun onCameraSourceClosed()
            fun onPinnedTrackChange(videoStream: VideoStream)
        }
    }
}
