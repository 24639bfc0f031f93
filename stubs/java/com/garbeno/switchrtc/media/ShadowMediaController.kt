/*
 * Stand-in for the native side of MediaController (part of the SwitchRTC engine, libSwitchRTC):
 * a Robolectric shadow installed with ShadowSwitchRTCManager. With no media server behind it, a
 * pinned stream is taken at once and the controller told of its new pinned track; the video
 * participants are only recorded.
 */
package com.garbeno.switchrtc.media

import com.garbeno.switchrtc.media.video.VideoStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(MediaController::class)
class ShadowMediaController {

    @RealObject
    private lateinit var mediaController: MediaController

    @Implementation
    fun nativePinVideoStream(nativePointer: Long, stream: VideoStream) {
        mediaController.onPinnedTrackChange(stream)
    }

    @Implementation
    fun nativeSetVideoParticipants(nativePointer: Long, members: List<Long>) {
    }
}
