package com.solvino.conference.meetings.data.model

/**
 * One participant of a call, in the order the stored [com.solvino.db.ParticipantEntity] holds its
 * fields. The ids, the active flag and the screen share state change while the call runs.
 */
data class Participant(
    val id: String,
    val displayName: String,
    val profilePictureUrl: String,
    val initials: String,
    val detailsString: String,
    val organization: String,
    var memberId: String?,
    var viewerId: String?,
    val userId: String?,
    var isActive: Boolean,
    val isMuted: Boolean,
    val hasVideo: Boolean,
    val isViewOnly: Boolean,
    val isSipRoomSession: Boolean,
    val isVoipCall: Boolean,
    val isOrganizer: Boolean,
    val isCohost: Boolean,
    val isFromOrganizersTeam: Boolean,
    val startDate: Long,
    val endDate: Long,
    val floorTimeAsMinutes: Int,
    var screenShareState: ScreenShareType?,
    val moderatedRole: ModerationRole?,
    val moderatedRoleTransitionState: ModerationState?,
    val upswitchedToDevice: UpswitchDetails?,
    val confRoomDeviceId: Long?,
    val isTv: Boolean,
    val audioOutputVolume: Float,
    val cameraTrackingOn: Boolean,
    val isSoftRoom: Boolean = false
)
