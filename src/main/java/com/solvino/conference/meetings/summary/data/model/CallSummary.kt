/*
 * Holds one call's summary for display. The mapper fills every field from a network summary except
 * recordings and reachedLimit, which are mutable and start as empty and false.
 */
package com.solvino.conference.meetings.summary.data.model

import com.solvino.conference.meetings.summary.network.model.AiRecap

data class CallSummary(
    val accessibleRecordings: Boolean = false,
    val aiRecap: AiRecap?,
    val callaiSummaryLink: String?,
    val duration: Long,
    val endTime: Long,
    val hashedId: String,
    val hasChat: Boolean,
    val hasRecording: Boolean,
    val hasTranscription: Boolean,
    val isExternal: Boolean,
    val isVoiceAiEnabled: Boolean,
    val organizerId: String,
    val organizerTimezone: String,
    val participants: List<SummaryParticipant>,
    var reachedLimit: Boolean = false,
    var recordings: List<Recording> = emptyList(),
    val showChatLink: Boolean,
    val startTime: Long,
    val title: String
) {
    /**
     * True for any non-null link, even an empty string.
     */
    val hasAiSummaryLink get() = callaiSummaryLink != null

    /**
     * Checks only whether a recap object exists, not its content.
     */
    val isRecapReady: Boolean get() = aiRecap != null
}
