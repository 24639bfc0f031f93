/*
 * Holds one call's settings, participants, timing and flags as an immutable value, and derives its
 * status checks from the raw state string.
 */
package com.solvino.conference.meetings.data.model

import com.solvino.conference.meetings.network.model.ScheduledData

/**
 * 通话数据模型
 */
data class Call(
    val id: String,
    val cohosts: List<String>?,
    val endDate: Long,
    val isFull: Boolean,
    val isLocked: Boolean,
    val isMutingAll: Boolean,
    val isRecording: Boolean,
    val isVoiceaiEnabled: Boolean,
    val hasChat: Boolean,
    val hasRecordings: Boolean,
    val participants: List<Participant>,
    val startDate: Long,
    val title: String?,
    val durationMinutes: Long,
    val uniqueRoomName: String?,
    val isRemoteMutePermitted: Boolean,
    val isRemoteUnmutePermitted: Boolean,
    val isModerated: Boolean,
    val isScreensharePermitted: Boolean,
    val activeMiroboard: MiroBoard?,
    val meetingId: String?,
    val mutingHoldMusic: Boolean,
    val organizerId: String?,
    val state: String,
    val scheduledData: ScheduledData?,
    val teamMemberIsCohost: Boolean?
) {
    /**
     * Exact, case-sensitive match: a state of "Active" yields false.
     */
    val isCallActive: Boolean
        get() = state == "active"
    
    /**
     * Like isCallActive, only the exact string "pending" matches.
     */
    val isCallPending: Boolean
        get() = state == "pending"
    
    /**
     * True for either state, so a pending call also counts as connected; any other state value
     * gives false.
     */
    val isCallConnected: Boolean
        get() = isCallActive || isCallPending
}
