package com.garbeno.switchrtc.media.video

import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * A VideoSink proxy. This class allows us to change the real VideoSink after a VideoSink has been
 * registered.
 */
class VideoSinkProxy : VideoSink {
    /**
     * Getter, setter and onFrame share one lock, so a sink swap never lands midway through
     * delivering a frame.
     */
    @get:Synchronized @set:Synchronized
    var sink: VideoSink? = null

    /**
     * Passes the frame on to the real VideoSink, set by setting [VideoSinkProxy.sink], if any.
     */
    @Synchronized
    override fun onFrame(frame: VideoFrame) {
        sink?.onFrame(frame)
    }
}
