/*
 * Carries one call's data for the network layer: identity, start and end times, state flags,
 * participants, permissions and scheduling details. Only id and state must be supplied; every
 * other property has a default, so a partial payload still builds an instance.
 */
package com.solvino.conference.meetings.network.model

/**
 * Defaults are not all false or null: isFull, isRemoteMutePermitted and isScreensharePermitted
 * start true, while dates and durationMinutes fall back to zero rather than null.
 */
data class NetworkCall(
    val id: String,
    val callaiSummaryLink: String? = null,
    val cohosts: List<String>? = null,
    val endDate: Long = 0,
    val isExternal: Boolean = false,
    val isFull: Boolean = true,
    val isLocked: Boolean = false,
    val isMutingAll: Boolean = false,
    val isRecording: Boolean = false,
    val isVoiceaiEnabled: Boolean = false,
    val hasChat: Boolean = false,
    val hasRecordings: Boolean = false,
    val hasTranscription: Boolean = false,
    val participants: List<NetworkParticipant>? = null,
    val startDate: Long = 0,
    val title: String? = null,
    val durationMinutes: Long = 0,
    val uniqueRoomName: String? = null,
    val isRemoteMutePermitted: Boolean = true,
    val isRemoteUnmutePermitted: Boolean = false,
    val isScreensharePermitted: Boolean = true,
    val activeMiroboard: NetworkMiroBoard? = null,
    val meetingId: String? = null,
    val mutingHoldMusic: Boolean = false,
    val organizerId: String? = null,
    val state: String,
    val scheduledData: ScheduledData? = null,
    val teamMemberIsCohost: Boolean? = null
)
