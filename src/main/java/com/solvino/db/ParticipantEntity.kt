/*
 * Holds one participant's state as a flat data record: identity, role flags, media state, timing
 * and device details. A few fields are var and can be changed in place; the rest change only by
 * making a copy.
 */
package com.solvino.db

import androidx.annotation.Keep
import com.solvino.conference.meetings.data.model.UpswitchDetails

@Keep
data class ParticipantEntity(
    val id: String,
    var displayName: String,
    val profilePictureUrl: String?,
    val initials: String?,
    val detailsString: String?,
    val organization: String?,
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
    var screenShareState: String?,
    val moderatedRole: String?,
    val moderatedRoleTransitionState: String?,
    val upswitchedToDevice: UpswitchDetails?,
    val confRoomDeviceId: Long?,
    val isTv: Boolean,
    var audioOutputVolume: Float,
    var cameraTrackingOn: Boolean
)
