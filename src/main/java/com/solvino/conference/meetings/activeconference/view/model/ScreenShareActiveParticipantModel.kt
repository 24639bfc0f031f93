/*
 * Holds an optional profile picture and an optional video sink, both null unless supplied.
 */
package com.solvino.conference.meetings.activeconference.view.model

import com.garbeno.switchrtc.media.video.VideoSinkProxy

data class ScreenShareActiveParticipantModel(
    val profilePicture: ProfilePicture? = null,
    val sinkProxy: VideoSinkProxy? = null
)
