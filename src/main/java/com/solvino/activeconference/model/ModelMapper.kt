/*
 * Extension functions that map domain objects (Participant, User, Viewer, Conference) into UI
 * states and ParticipantModel view models. Each one only reads its receiver and arguments.
 * Participant.toNoVideoState reuses toSpeakerStatus. The three toViewModel mappers fill
 * ParticipantModel differently for full participants, mobile viewers and a user shown as the
 * organizer.
 */
package com.solvino.activeconference.model

import android.content.res.Resources
import com.solvino.model.Call
import com.solvino.model.Participant
import com.solvino.model.User
import com.solvino.model.Viewer
import com.solvino.objects.conference.Conference

fun Participant.toNoVideoState(): ConferenceUIState.NoVideo {
    return ConferenceUIState.NoVideo(
        details = detailsString,
        imageUrl = profilePictureUrl,
        participantName = displayName,
        status = this.toSpeakerStatus(),
        isOrganizer = isOrganizer,
        isCohost = isCohost,
        isViewOnly = isViewOnly
    )
}

fun User.toEmptyRoomState(
    resources: Resources,
    hideStopHoldMusic: Boolean,
    call: Call?,
) : ConferenceUIState.EmptyRoom {
    // Any one condition hides hold music. A null call counts as false. For example, with call null
    // and the other flags false, holdMusic "silence" still gives true.
    val hideHoldmusic = hideStopHoldMusic || muteHoldMusicForOrganizer ||
        call?.mutingHoldMusic ?: false || holdMusic == "silence"
    return ConferenceUIState.EmptyRoom(
        hideHoldmusic,
        getInfoString(resources),
        website
    )
}

fun Conference.toScreenShareState(
    participant: Participant?,
    cacheUrl: String?,
    isFirst: Boolean = false,
    hasVideo: Boolean,
    isInPictureInPictureMode: Boolean
): ConferenceUIState.ScreenShare? = if (sharedScreen != null) ConferenceUIState.ScreenShare(
    !isInPictureInPictureMode && hasVideo,
    participant?.profilePictureUrl,
    cacheUrl,
    isFirst = isFirst,
    sharedScreenUrl = sharedScreen!!.getScreenShareImageUrl(organizer.id, organizer.pin),
    showImageView = !isInPictureInPictureMode && hasVideo.not()
) else null

fun Participant.toSpeakerStatus(): SpeakerStatus =
    when {
        isViewOnly -> SpeakerStatus.ViewOnly
        isMuted -> SpeakerStatus.Muted
        else -> SpeakerStatus.Active
    }

fun Conference.toChatModel() = ChatNavigationModel(
    chatEnabled = organizer.enableChat,
    unreadChat = if (unreadChatCount > 0) unreadChatCount else null
)

fun Participant.toViewModel(
    isMine: Boolean,
    isMineOrCohost: Boolean,
    addOrRemoveCohost: (String, Boolean) -> Unit,
    hangup: (String) -> Unit,
    mute: (String, Boolean) -> Unit,
    openProfile: (String) -> Unit,
    isCohostEnabled: Boolean,
    isCallModerated: Boolean,
    isMe: Boolean
) = ParticipantModel(
    detailsString,
    displayName,
    id,
    profilePictureUrl,
    isCohost && isCohostEnabled,
    isOrganizer,
    isViewOnly,
    isVoipCall,
    when {
        isOrganizer && isViewOnly -> ParticipantType.ORGANIZER_VIEW_ONLY
        isOrganizer -> ParticipantType.ORGANIZER
        isCohost && isCohostEnabled -> ParticipantType.COHOST
        isViewOnly -> ParticipantType.VIEWER
        else -> ParticipantType.PARTICIPANT
    },
    startDate,
    isMine,
    isMineOrCohost,
    isMuted,
    isActive,
    addOrRemoveCohost,
    hangup,
    if (isViewOnly) null else mute,
    openProfile,
    isCohostEnabled,
    isCallModerated,
    isMe
)

fun Viewer.toViewModel(
    isMine: Boolean,
    hangup: (String) -> Unit,
    isCohostEnabled: Boolean,
    isCallModerated: Boolean,
    isMe: Boolean
) = ParticipantModel(
    organization,
    displayName,
    id,
    if (imageUrl.isNullOrEmpty()) "" else  "$imageUrl=s200",
    isOrganizer = isOrganizer,
    isViewOnly = true,
    participantType = ParticipantType.VIEWER_MOBILE,
    startDate = startDate,
    isMine = isMine,
    isMineOrCohost = isMine,
    hangup = hangup,
    isCohostEnabled = isCohostEnabled,
    isCallModerated = isCallModerated,
    isMe = isMe
)

/**
 * A user is always shown as an unmuted, silent DUMMY_ORGANIZER on an unmoderated call, with cohost
 * support taken from enableCohost.
 */
fun User.toViewModel(isMe: Boolean) =
    ParticipantModel(
        getDetailString(),
        displayName,
        id,
        if (imageUrl.isNullOrEmpty()) "" else "$imageUrl=s200",
        isOrganizer = true,
        isViewOnly = false,
        participantType = ParticipantType.DUMMY_ORGANIZER,
        isMuted = false, isSpeaking = false,
        isCohostEnabled = enableCohost,
        isCallModerated = false,
        isMe = isMe
    )
