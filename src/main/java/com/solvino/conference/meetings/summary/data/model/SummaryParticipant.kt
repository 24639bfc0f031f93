package com.solvino.conference.meetings.summary.data.model

/**
 * Summary data for a single meeting participant.
 */
data class SummaryParticipant(
    val userId: String,
    val name: String,
    val floorTimeInMinutes: Int,
    val joinedTime: Long,
    val leftTime: Long,
    val details: String,
    val participantImageUrl: String,
    val isMeetingAdmin: Boolean,
    val isOrganizer: Boolean = false,
    val isCohost: Boolean = false,
    val isTv: Boolean = false
)
