/*
 * Maps conference, participant, organizer and join-error objects into navigation, retry and
 * per-layout UI state models. It then turns those UI states into card view models and a coarse
 * VideoState category. Whether video shows is always the video flag combined with a display
 * condition.
 */
package com.solvino.conference.meetings.activeconference.domain.model

import invitation.buildInvitationMessage

import conferenceutils.pendingAdmission
import conferenceutils.pendingApproval

import android.content.res.Resources

import com.garbeno.switchrtc.media.video.VideoSinkProxy
import com.solvino.conference.meetings.activeconference.view.model.ActiveCardModel
import com.solvino.conference.meetings.activeconference.view.model.ConferenceUiState
import com.solvino.conference.meetings.activeconference.view.model.ConferenceUiState.ActiveVideo
import com.solvino.conference.meetings.activeconference.view.model.ConferenceUiState.ControlState
import com.solvino.conference.meetings.activeconference.view.model.ConferenceUiState.EmptyRoom
import com.solvino.conference.meetings.activeconference.view.model.ConferenceUiState.LoadingType
import com.solvino.conference.meetings.activeconference.view.model.ConferenceUiState.MiroBoardShare
import com.solvino.conference.meetings.activeconference.view.model.ScreenShareActiveParticipantModel
import com.solvino.conference.meetings.activeconference.view.model.ScreenShareCardModel.MiroModel
import com.solvino.conference.meetings.activeconference.view.model.ScreenShareCardModel.ScreenShareModel
import com.solvino.conference.meetings.activeconference.view.model.SpeakerInfoModel
import com.solvino.conference.meetings.activeconference.view.model.SpeakerStatus
import com.solvino.conference.meetings.data.model.Participant
import com.solvino.conference.meetings.domain.model.Conference
import com.solvino.conference.meetings.domain.model.RetryModel
import com.solvino.conference.meetings.join.data.model.Organizer
import com.solvino.conference.meetings.join.domain.model.ConnectError
import com.solvino.conference.meetings.media.video.model.VideoState
import com.solvino.conference.meetings.navigation.model.ChatNavigationModel
import com.solvino.conference.meetings.navigation.model.PendingParticipantsNavigationModel

/**
 * Sums the three waiting lists and turns a zero total into null. For example, 0+0+0 gives null,
 * while 1+0+2 gives 3.
 */
fun Conference.toPendingParticipantsModel() = PendingParticipantsNavigationModel(
    isOrganizerOrCohost = isOrganizerOrCohost,
    pendingParticipantsCount = (pendingAdmission.size + pendingApproval.size + waitingPstnUser.size).takeIf { it > 0 }
)

/**
 * As with the pending count, an unread count of zero or less is passed as null.
 */
fun Conference.toChatModel() = ChatNavigationModel(
        organizerEnabled = organizer.enableChat,
        unreadChatCount = unreadChatCount.takeIf { it > 0 }
    )

fun Conference.toMiroBoardState(
    hasVideo: Boolean,
    isInPictureInPictureMode: Boolean,
    sinkProxy: VideoSinkProxy?,
    controlState: ControlState
): MiroBoardShare? {
    // Returns null unless both the board and its access link are present.
    if (miroBoard == null || miroBoard.accessLink == null) return null

    // Video is hidden in picture-in-picture even when the caller reports video.
    val showVideo = hasVideo && !isInPictureInPictureMode
    return MiroBoardShare(
        showVideo,
        miroBoard.accessLink,
        sinkProxy,
        controlState = controlState
    )
}

/**
 * Both URLs append roomPath to a base. The full apiUrl goes into the invitation text, while the
 * short one becomes roomUrl. The waiting message is hidden in picture-in-picture.
 */
fun Organizer.toEmptyRoomState(
    resources: Resources,
    inPipMode: Boolean,
    controlState: ControlState,
    apiUrl: String,
    apiUrlShort: String
) = EmptyRoom(
    showWaitingMessage = !inPipMode,
    invitationMessage = buildInvitationMessage(
        resources,
        "$apiUrl/$roomPath",
        pinRequired,
        pin,
        sipUri,
        displayPhoneNumber,
        displayAlternatePhoneNumber ?: "",
        isPro
    ),
    roomUrl = "$apiUrlShort/$roomPath",
    controlState = controlState
)

/**
 * Copies the error's five fields one-to-one into a RetryModel.
 */
fun ConnectError.toRetryModel(): RetryModel = RetryModel(
    currentUser = currentUser,
    organizer = organizer,
    isHugeMeeting = isHugeMeeting,
    meetingId = meetingId,
    switchingFrom = switchingFrom
)

/**
 * showVideo is true only when both canShowVideo and the participant's hasVideo hold. Info
 * visibility and video default to off.
 */
fun Participant.toVideoState(
    visibleInfo: Boolean = false,
    canShowVideo: Boolean = false,
    sinkProxy: VideoSinkProxy? = null,
    controlState: ControlState
): ActiveVideo {
    val speakerInfo = SpeakerInfoModel(detailsString, profilePictureUrl, displayName, toSpeakerStatus(), isOrganizer, isCohost, isViewOnly)
    val showVideo = canShowVideo && hasVideo

    return ActiveVideo(
        sinkProxy,
        showVideo,
        speakerInfo,
        visibleInfo,
        controlState = controlState
    )
}

/**
 * Checks in priority order. A view-only participant reports ViewOnly even when muted, and Muted
 * wins over Active.
 */
fun Participant.toSpeakerStatus(): SpeakerStatus {
    return if (isViewOnly) SpeakerStatus.ViewOnly
    else if (isMuted) SpeakerStatus.Muted
    else SpeakerStatus.Active
}

fun ActiveVideo.toActiveViewModel() = ActiveCardModel(
    sinkProxy,
    hasVideo,
    speakerInfo
)

/**
 * When showPipView is false, both the inset participant's image and sink become null, leaving only
 * the shared-screen sink.
 */
fun ConferenceUiState.ScreenShare.toScreenShareViewModel(): ScreenShareModel {
    val pipModel = ScreenShareActiveParticipantModel(
        if (showPipView) activeParticipantImage else null,
        if (showPipView) activeParticipantSinkProxy else null
    )
    return ScreenShareModel(pipModel, screenShareSinkProxy)
}

/**
 * Only the inset participant's sink proxy is set, and only when that participant's video is
 * available.
 */
fun ConferenceUiState.MiroBoardShare.toScreenShareViewModel(): MiroModel {
    val pipModel = ScreenShareActiveParticipantModel(
        sinkProxy = if (activeParticipantVideoAvailable) activeParticipantSinkProxy else null
    )
    return MiroModel(
        pipModel,
        activeMiroBoardAccessLink
    )
}

/**
 * Collapses every UI state into a VideoState. EmptyRoom counts as MultipleVideo, and Exiting, Tv
 * and streaming map to None.
 */
fun ConferenceUiState.toVideoState(): VideoState = when (this) {
    is ConferenceUiState.ActiveVideo -> VideoState.Video
    is ConferenceUiState.ScreenShare -> VideoState.ScreenShare
    is ConferenceUiState.MiroBoardShare -> VideoState.Miro
    is ConferenceUiState.EmptyRoom -> VideoState.MultipleVideo
    is ConferenceUiState.MultipleVideo -> VideoState.MultipleVideo
    is ConferenceUiState.Exiting -> VideoState.None
    is ConferenceUiState.Tv -> VideoState.None
    is ConferenceUiState.HugeMeetingStreaming -> VideoState.None
    is ConferenceUiState.Loading -> when (type) {
            // Loading maps by what is being loaded, so a pending single-speaker or grid layout
            // already reports its final category.
            LoadingType.INITIAL_LOADING -> VideoState.None
            LoadingType.TV -> VideoState.None
            LoadingType.ACTIVE_VIDEO_PARTICIPANT -> VideoState.Video
            LoadingType.MULTIPLE_VIDEO_PARTICIPANT -> VideoState.MultipleVideo
        }
}
