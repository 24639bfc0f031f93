/*
 * Maps a stored CallEntity to a ScheduleCallUiModel, copying most fields one to one. A null
 * participant list becomes an empty list. Each stored participant becomes a Participant: nullable
 * text fields become empty strings, and string states are parsed into ScreenShareType,
 * ModerationRole and ModerationState. isModerated is the negation of isRemoteMutePermitted.
 */
package com.solvino.model

import com.solvino.conference.meetings.data.model.ModerationRole
import com.solvino.conference.meetings.data.model.ModerationState
import com.solvino.conference.meetings.data.model.Participant
import com.solvino.conference.meetings.data.model.ScreenShareType
import com.solvino.db.CallEntity

/**
 * endDate and startDate pass through unchanged, and the model later multiplies them by 1_000.
 */
fun CallEntity.toScheduleUiModel() = ScheduleCallUiModel(
    id = id,
    endDate = endDate,
    isFull = isFull,
    isLocked = isLocked,
    isMutingAll = isMutingAll,
    isRecording = isRecording,
    isVoiceaiEnabled = isVoiceaiEnabled,
    hasChat = hasChat,
    hasRecordings = hasRecordings,
    participants = participants?.map {
        // Arguments are positional, so their order must match the Participant constructor's
        // parameter order. Swapping two Booleans still compiles but mixes up the flags.
        Participant(
            it.id,
            it.displayName,
            it.profilePictureUrl ?: "",
            it.initials ?: "",
            it.detailsString ?: "",
            it.organization ?: "",
            it.memberId,
            it.viewerId,
            it.userId,
            it.isActive,
            it.isMuted,
            it.hasVideo,
            it.isViewOnly,
            it.isSipRoomSession,
            it.isVoipCall,
            it.isOrganizer,
            it.isCohost,
            it.isFromOrganizersTeam,
            it.startDate,
            it.endDate,
            it.floorTimeAsMinutes,
            ScreenShareType.fromString(it.screenShareState),
            ModerationRole.fromString(it.moderatedRole),
            ModerationState.fromString(it.moderatedRoleTransitionState),
            it.upswitchedToDevice,
            it.confRoomDeviceId,
            it.isTv,
            it.audioOutputVolume,
            it.cameraTrackingOn
        )
    }
        ?: listOf(),
    startDate = startDate,
    title = title,
    durationMinutes = durationMinutes,
    uniqueRoomName = uniqueRoomName,
    cohosts = cohosts,
    isModerated = isRemoteMutePermitted.not()
)
