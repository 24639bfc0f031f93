/*
 * Describes one renderer tile: a member id, an optional sink proxy, and a RendererType fixed by
 * the subclass. Mutable flags mark the tile as newly added or speaking.
 */
package com.solvino.conference.meetings.media.video.model

import com.garbeno.switchrtc.media.video.VideoSinkProxy

sealed class RendererData(
    val sinkProxy: VideoSinkProxy?,
    open val memberId: Long,
    val rendererType: RendererType,
    open var newlyAdded: Boolean = false,
    var isSpeaking: Boolean = false
) {
    /**
     * Audio-only members pass a null sinkProxy; the video subclasses pass their sink instead.
     */
    data class RemoteAudioData(override val memberId: Long) :
        RendererData(null, memberId, RendererType.AUDIO)

    data class RemoteVideoRendererData(
        val sink: VideoSinkProxy,
        override val memberId: Long,
        val isScreenShared: Boolean = false,
        override var newlyAdded: Boolean = false
    ) : RendererData(
        sink,
        memberId,
        if (isScreenShared) RendererType.SCREEN_SHARE_SPEAKER else RendererType.REMOTE_SPEAKER
    )

    data class ScreenShareRendererData(val sink: VideoSinkProxy, override val memberId: Long) :
        RendererData(sink, memberId, RendererType.SCREEN_SHARE)
}
