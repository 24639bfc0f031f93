/*
 * Immutable data for one participant's video card; the sink proxy is nullable, so a card can exist
 * without a video sink.
 */
package com.solvino.conference.meetings.activeconference.view.model

import com.garbeno.switchrtc.media.video.VideoSinkProxy

data class VideoCardModel(
    val sinkProxy: VideoSinkProxy?,
    val displayName: String,
    val profilePicture: ProfilePicture,
    val memberId: Long,
    val hasVideo: Boolean,
    val state: ParticipantState,
    val newlyAdded: Boolean,
    val tag: CurrentUserTag?,
)
