/*
 * Immutable bundle for the local renderer: its type, preview and layout flags, profile picture,
 * name, state, renderer update and sink proxy.
 */
package com.solvino.conference.meetings.activeconference.view.model

import com.garbeno.switchrtc.media.video.VideoSinkProxy
import com.solvino.conference.meetings.media.video.model.LocalRendererType
import com.solvino.conference.meetings.media.video.model.RendererUpdate

data class LocalRendererDetails(
    val rendererType: LocalRendererType,
    val showPreview: Boolean,
    val profilePicture: ProfilePicture,
    val name: String,
    val state: ParticipantState,
    val rendererUpdate: RendererUpdate,
    val sinkProxy: VideoSinkProxy,
    val showLayout: Boolean,
    val tag: CurrentUserTag?,
)
