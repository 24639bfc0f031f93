/*
 * Holds one card's display state: a nullable video sink proxy, a video flag and speaker details.
 */
package com.solvino.conference.meetings.activeconference.view.model

import com.garbeno.switchrtc.media.video.VideoSinkProxy

data class ActiveCardModel(
    val sinkProxy: VideoSinkProxy?,
    val hasVideo: Boolean,
    val speakerInfo: SpeakerInfoModel,
)
