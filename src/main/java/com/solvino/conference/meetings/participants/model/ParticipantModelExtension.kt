/*
 * Predicates that decide which actions and tags a participant row offers. Each one combines the
 * row's ParticipantType and moderation state with the viewer's relationship flags isMine,
 * isMineOrCohost and isMe. For a listener seen by an owner or cohost, exactly one hand-raise
 * action applies, chosen by moderationState.
 */
package com.solvino.conference.meetings.participants.model

import com.solvino.conference.meetings.data.model.ModerationRole
import com.solvino.conference.meetings.data.model.ModerationState
import com.solvino.conference.meetings.participants.model.ParticipantItem.ParticipantModel

/**
 * The placeholder organizer never offers hang-up.
 */
fun ParticipantModel.showHangup(): Boolean {
    return participantType != ParticipantType.DUMMY_ORGANIZER && (isMineOrCohost || isMe)
}

/**
 * A placeholder organizer counts as not joined unless it belongs to the current user.
 */
fun ParticipantModel.hasntJoined(): Boolean {
    return participantType == ParticipantType.DUMMY_ORGANIZER && !isMine
}

/**
 * Only LISTENER, TV and TV_PARTICIPANT get no tag.
 */
fun ParticipantType.canShowTag(): Boolean {
    return when (this) {
        ParticipantType.DUMMY_ORGANIZER,
        ParticipantType.ORGANIZER,
        ParticipantType.ORGANIZER_VIEW_ONLY,
        ParticipantType.VIEWER,
        ParticipantType.COHOST,
        ParticipantType.SPEAKER,
        ParticipantType.PARTICIPANT -> true

        else -> false
    }
}

internal fun ParticipantModel.showAllowOrDenyHandRaise(): Boolean {
    return isMineOrCohost
            && participantType == ParticipantType.LISTENER
            && moderationState == ModerationState.HandRaised
}

/**
 * A listener already promoted to speaker offers cancel instead of allow/deny or request.
 */
internal fun ParticipantModel.showCancelRequestToSpeak(): Boolean {
    return isMineOrCohost
            && participantType == ParticipantType.LISTENER
            && moderationState == ModerationState.PromotedToSpeaker
}

/**
 * This covers every moderation state other than HandRaised and PromotedToSpeaker.
 */
internal fun ParticipantModel.showRequestToSpeak(): Boolean {
    return isMineOrCohost
            && participantType == ParticipantType.LISTENER
            && moderationState != ModerationState.PromotedToSpeaker
            && moderationState != ModerationState.HandRaised
}

internal fun ParticipantModel.showBecomeListener(): Boolean {
    return participantType == ParticipantType.SPEAKER && !isMe && isMineOrCohost
}

internal fun ParticipantModel.showMute(
    isCurrentUserHugeMeetingsListener: Boolean,
    isRemoteMutePermitted: Boolean?
): Boolean {
    // A null remote-mute permission is treated as permitted.
    return isViewOnly.not()
            && isSipRoom.not()
            && participantType != ParticipantType.DUMMY_ORGANIZER
            && participantType != ParticipantType.LISTENER
            && isCurrentUserHugeMeetingsListener.not()
            && (isMe || isMineOrCohost || (isRemoteMutePermitted ?: true))
}

internal fun ParticipantModel.showCohost(): Boolean {
    // The last clause hides the action only when the team member is cohost and the participant is
    // also from the organizer's team.
    return isMine
            && isOrganizer.not()
            && isViewOnly.not()
            && isVoip
            && isCohostEnabled
            && participantType != ParticipantType.TV
            && moderatedRole != ModerationRole.Listener
            && (teamMemberIsCohost.not() || isFromOrganizersTeam.not())
}
