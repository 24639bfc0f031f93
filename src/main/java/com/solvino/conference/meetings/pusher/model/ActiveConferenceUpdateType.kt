/*
 * Models updates for an active conference as a closed set of PusherUpdateType cases, each carrying
 * a pinVideo flag and a refreshUi flag. Some cases let the sender choose both flags, the
 * screen-share cases fix refreshUi to true, and the HugeMeeting cases fix both flags per case.
 * Because the hierarchy is sealed, a when expression can handle every case exhaustively.
 */
package com.solvino.conference.meetings.pusher.model

import com.solvino.conference.meetings.data.model.Listener
import com.solvino.conference.meetings.data.model.Participant

sealed class ActiveConferenceUpdateType(
    open val pinVideo: Boolean,
    open val refreshUi: Boolean
) : PusherUpdateType {

    data class ActiveSpeakerDetected(
        override val pinVideo: Boolean,
        override val refreshUi: Boolean,
        val memberId: Long
    ) : ActiveConferenceUpdateType(pinVideo, refreshUi)

    /**
     * Flags are fixed per case. Only PromotionAccepted, Demoted, HandLowered and StreamingStarted
     * set refreshUi to true, and only Demoted sets pinVideo.
     */
    sealed class HugeMeeting(override val pinVideo: Boolean, override val refreshUi: Boolean) :
        ActiveConferenceUpdateType(pinVideo, refreshUi) {
        object PromotionRequested : HugeMeeting(false, false)
        data class PromotionRequestSent(val name: String) : HugeMeeting(false, false)
        data class PromotionRequestCancelled(val name: String) : HugeMeeting(false, false)
        object PromotionDenied : HugeMeeting(false, false)
        object PromotionCancelled : HugeMeeting(false, false)
        data class PromotionAccepted(val participant: Participant) : HugeMeeting(false, true)
        data class HandRaisedResponse(val isApproved: Boolean) : HugeMeeting(false, false)
        object Demoted : HugeMeeting(true, true)

        // Hand raising
        object HandRaised : HugeMeeting(false, false)
        object HandLowered : HugeMeeting(false, true)

        data class StreamingStarted(val streamer: Listener.Streamer) : HugeMeeting(false, true)
    }

    data class RefreshUi(
        override val pinVideo: Boolean,
        override val refreshUi: Boolean
    ) : ActiveConferenceUpdateType(pinVideo, refreshUi)

    /**
     * refreshUi is always passed as true, so only pinVideo varies with the caller.
     */
    data class ScreenShareEnded(
        val isMiro: Boolean,
        override val pinVideo: Boolean
    ) : ActiveConferenceUpdateType(pinVideo, true)

    data class ScreenShareStarted(override val pinVideo: Boolean) :
        ActiveConferenceUpdateType(pinVideo, true)
}
