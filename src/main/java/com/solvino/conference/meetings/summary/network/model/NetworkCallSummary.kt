/*
 * Carries a call summary as the network sends it: the call, its AI recap, participants and
 * recordings. Only hashedId is non-null without a default, and accessibleRecordings falls back to
 * false.
 */
package com.solvino.conference.meetings.summary.network.model

import com.solvino.conference.meetings.network.model.NetworkCall
import com.solvino.conference.meetings.network.model.NetworkParticipant

data class NetworkCallSummary(
    val accessibleRecordings: Boolean = false,
    val call: NetworkCall?,
    val gptRecap: AiRecap?,
    val hashedId: String,
    val normalizedRecordings: List<NetworkNormalizedRecording>?,
    val organizerTimezone: String?,
    val participants: List<NetworkParticipant>?,
    val recordings: List<NetworkRecording>?,
    val showChatLink: Boolean?,
)
