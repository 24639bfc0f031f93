/*
 * Splits screen-share cards into two variants that each carry the active participant. Each passes
 * that participant to the base constructor, so code holding only the base type can read it as
 * activeParticipantModel.
 */
package com.solvino.conference.meetings.activeconference.view.model

import com.garbeno.switchrtc.media.video.VideoSinkProxy

sealed class ScreenShareCardModel(val activeParticipantModel: ScreenShareActiveParticipantModel) {

    data class ScreenShareModel(
        val activeParticipant: ScreenShareActiveParticipantModel,
        val sinkProxy: VideoSinkProxy?
    ) : ScreenShareCardModel(activeParticipant)

    /**
     * The access link defaults to null when it is not supplied.
     */
    data class MiroModel(
        val activeParticipant: ScreenShareActiveParticipantModel,
        val accessLink: String? = null
    ) : ScreenShareCardModel(activeParticipant)
}
