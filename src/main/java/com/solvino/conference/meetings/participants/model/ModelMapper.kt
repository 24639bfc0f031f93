/*
 * Turns data-layer records (viewers, waiting phone users, participants, streaming listeners, the
 * organizer and listeners) into ParticipantItem display models for the participants list.
 * Participant.toViewModel first picks a ParticipantType through an ordered chain of checks, then
 * derives the muted and speaking flags from it. Every mapper that builds a ParticipantModel gets
 * its avatar from getProfilePicture. That function prefers an image URL, then coloured initials,
 * and otherwise returns an empty picture. The admit and cancel callbacks are handed straight into
 * the resulting models; the mappers never invoke them.
 */
package com.solvino.conference.meetings.participants.model

import avatar.AvatarPalette

import com.solvino.conference.meetings.activeconference.view.model.ProfilePicture
import com.solvino.conference.meetings.data.model.Listener
import com.solvino.conference.meetings.data.model.ModerationRole
import com.solvino.conference.meetings.data.model.Participant
import com.solvino.conference.meetings.data.model.Viewer
import com.solvino.conference.meetings.data.model.WaitingPstnUser
import com.solvino.conference.meetings.join.data.model.Organizer
import com.solvino.conference.meetings.participants.model.ParticipantItem.ParticipantModel
import com.solvino.conference.meetings.participants.model.ParticipantItem.TvParticipantModel
import kotlin.math.abs

/**
 * The mapper only stores onAdmit in the model's admit field; calling it is left to whoever
 * displays the pending viewer.
 */
fun Viewer.toPendingViewer(onAdmit: (Boolean) -> Unit) =
    ParticipantItem.PendingViewerModel(
        id = id,
        displayName = displayName,
        profilePictureUrl = imageUrl,
        organization = organization,
        admit = onAdmit
    )

/**
 * The owner and cohost flags come from the caller and are copied through unchanged, while cohost
 * status is masked by isCohostEnabled both in the type and in isCohost.
 */
fun Participant.toViewModel(
    isMine: Boolean,
    isMineOrCohost: Boolean,
    isCohostEnabled: Boolean,
    isMe: Boolean,
    teamMemberIsCohost: Boolean = false
): ParticipantModel {
    // Order decides the type: TV and upswitched devices win over any role, and view-only organizer
    // is tested before plain organizer. Example: an organizer who is view-only gets
    // ORGANIZER_VIEW_ONLY. A cohost with cohosting disabled, not view-only and in the Speaker role
    // gets SPEAKER.
    val participantType = if (isTv) {
        ParticipantType.TV
    } else if (upswitchedToDevice != null) {
        ParticipantType.TV_PARTICIPANT
    } else {
        if (isOrganizer && isViewOnly) {
            ParticipantType.ORGANIZER_VIEW_ONLY
        } else if (isOrganizer) {
            ParticipantType.ORGANIZER
        } else if (isCohost && isCohostEnabled) {
            ParticipantType.COHOST
        } else if (isViewOnly) {
            ParticipantType.VIEWER

        } else
            when (moderatedRole) {
                ModerationRole.Speaker -> ParticipantType.SPEAKER
                ModerationRole.Listener -> ParticipantType.LISTENER
                else -> ParticipantType.PARTICIPANT
            }
    }
    // The right-hand isMuted is the participant's own property, since the local is not yet in
    // scope there. Listeners and view-only participants are therefore never shown as muted.
    val isMuted = participantType != ParticipantType.LISTENER && isViewOnly.not() && isMuted
    // The speaking flag only reaches the image avatar; initials avatars ignore it.
    val isSpeaking = isViewOnly.not() && isActive
    val profilePicture = getProfilePicture(profilePictureUrl, initials, id, isSpeaking)

    // isScreenSharing is true whenever screenShareState is non-null.
    return ParticipantModel(
        details = organization,
        displayName = displayName,
        id = id,
        isCohost = isCohost && isCohostEnabled,
        isOrganizer = isOrganizer,
        isViewOnly = isViewOnly,
        isVoip = isVoipCall,
        participantType = participantType,
        moderatedRole = moderatedRole,
        moderationState = moderatedRoleTransitionState,
        startDate = startDate,
        isMine = isMine,
        isMineOrCohost = isMineOrCohost,
        teamMemberIsCohost = teamMemberIsCohost,
        isCohostEnabled = isCohostEnabled,
        isFromOrganizersTeam = isFromOrganizersTeam,
        isMe = isMe,
        isSipRoom = isSipRoomSession,
        isScreenSharing = screenShareState != null,
        profilePicture = profilePicture,
        isMuted = isMuted
    )
}

/**
 * Phone users have no picture or organization, so both fields are null.
 */
fun WaitingPstnUser.toPendingViewer(onAdmit: (Boolean) -> Unit) =
    ParticipantItem.PendingViewerModel(
        id = id,
        displayName = displayName,
        profilePictureUrl = null,
        organization = null,
        admit = onAdmit
    )

/**
 * Streamers always map to LISTENER with cohosting disabled, a null organization becomes "", and
 * the avatar is never marked as speaking.
 */
fun Listener.Streamer.toViewModel(
    isMine: Boolean,
    isMineOrCohost: Boolean,
    isMe: Boolean,
): ParticipantModel {
    return ParticipantModel(
        displayName = displayName,
        details = organization ?: "",
        id = id,
        participantType = ParticipantType.LISTENER,
        isMine = isMine,
        isCohostEnabled = false,
        isMe = isMe,
        profilePicture = getProfilePicture(imageUrl, initials, id),
        isMineOrCohost = isMineOrCohost,
        moderationState = state
    )
}

/**
 * The placeholder organizer is DUMMY_ORGANIZER, always an organizer and never view-only; "=s200"
 * is appended to the image URL before it is passed on.
 */
fun Organizer.toViewModel(
    isMe: Boolean,
): ParticipantModel {
    return ParticipantModel(
        displayName = displayName,
        details = detailString,
        id = id,
        isOrganizer = true,
        isViewOnly = false,
        participantType = ParticipantType.DUMMY_ORGANIZER,
        isCohostEnabled = enableCohost,
        isMe = isMe,
        profilePicture = getProfilePicture("$imageUrl=s200", initials, id)
    )
}

/**
 * Precedence is a non-empty image URL first, then non-empty initials, else Empty.
 */
fun getProfilePicture(
    imageUrl: String?,
    initials: String?,
    id: String?,
    isParticipantSpeaking: Boolean = false,
): ProfilePicture = when {
    !imageUrl.isNullOrEmpty() -> ProfilePicture.Image(
        imageUrl = imageUrl,
        isParticipantSpeaking = isParticipantSpeaking
    )

    // The background colour is picked from the palette by the id's hash, so it stays stable per participant
    !initials.isNullOrEmpty() -> with(
        AvatarPalette.colors()[abs(id.hashCode() % AvatarPalette.colors().size)]
    ) {
        // The modulo is taken before abs, so the index stays within 0 until size. Example: with a
        // hash of -7 and 5 colours, -7 % 5 = -2, which gives index 2. A null id hashes to 0 and
        // picks the first colour.
        ProfilePicture.Initials(
            initials = initials,
            backgroundColor = color
        )
    }

    else -> ProfilePicture.Empty
}

/**
 * The listener itself is stored so the callback can receive it along with the Boolean.
 */
fun Listener.toPendingSpeaker(
    onAdmitListener: (Boolean, Listener) -> Unit
) = ParticipantItem.PendingSpeakerModel(
    id,
    displayName,
    imageUrl,
    organization,
    this,
    onAdmitListener
)

/**
 * The listener is kept on the model so cancelRequest can be called with it.
 */
fun Listener.toSpeakerRequest(
    cancelRequest: (Listener) -> Unit
) = ParticipantItem.RequestedSpeakerModel(
    id,
    displayName,
    imageUrl,
    organization,
    this,
    cancelRequest
)

/**
 * The type is fixed to TV_PARTICIPANT, and isCohost is copied raw, without the isCohostEnabled
 * check used in toViewModel.
 */
fun Participant.toTvParticipantViewModel(): TvParticipantModel {
    return TvParticipantModel(
        id = id,
        displayName = displayName,
        isCohost = isCohost,
        isOrganizer = isOrganizer,
        participantType = ParticipantType.TV_PARTICIPANT,
        profilePictureUrl = profilePictureUrl,
        startDate = startDate,
    )
}
