/*
 * Describes a video stream as one of three kinds with a participant id and quality; subclasses
 * carry no extra data and differ only in the label toString prints.
 */
package com.garbeno.switchrtc.media.video

sealed class VideoStream (val id: Long = 0L, val quality: VideoQuality) {
    class ActiveSpeaker(id:Long, quality:VideoQuality): VideoStream(id, quality)
    class Participant(id:Long, quality:VideoQuality): VideoStream(id, quality)
    class ScreenShare(id:Long, quality:VideoQuality): VideoStream(id, quality)

    override fun toString(): String {
        return "VideoStream: ${
            when (this) {
                is Participant -> { "Participant"}
                is ScreenShare -> { "Screen Share"}
                is ActiveSpeaker -> { "Active Speaker"}
            }
        } Participant-ID: $id Quality: $quality"
    }
}
