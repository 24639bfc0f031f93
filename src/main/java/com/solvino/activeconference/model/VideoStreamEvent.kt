/*
 * Pairs a numeric stream id with the VideoQuality reported for it.
 */
package com.solvino.activeconference.model

import com.garbeno.switchrtc.media.video.VideoQuality

data class VideoStreamEvent(
    val id: Long,
    val videoQuality: VideoQuality
)
