/*
 * Converts network responses into the summary domain models. A recording response becomes a
 * RecordingModel wrapping its opened stream. A network call summary becomes a CallSummary, with
 * each participant mapped through toSummaryParticipant. Missing call fields fall back to zero,
 * false or empty values rather than failing.
 */
package com.solvino.conference.meetings.summary.data.model

import recording.RecordingResponse

import com.solvino.conference.meetings.data.model.detailsString
import com.solvino.conference.meetings.data.model.getProfilePicUrl
import com.solvino.conference.meetings.network.model.NetworkParticipant
import com.solvino.conference.meetings.summary.network.model.NetworkCallSummary

/**
 * Calls openStream once per mapping and passes the stream on without reading or closing it.
 */
fun RecordingResponse.toDomainModel(): RecordingModel {
    return RecordingModel(
        stream = this.openStream()
    )
}

fun NetworkCallSummary.toDomainModel(): CallSummary {

    // A missing or non-numeric call id keeps the recap's own
    val recap = gptRecap?.let { it.copy(call_id = call?.id?.toLongOrNull() ?: it.call_id) }
    // When call is null, every call-derived field takes its fallback, for example duration 0 and
    // title empty.
    return CallSummary(
        accessibleRecordings = accessibleRecordings,
        aiRecap = recap,
        callaiSummaryLink = call?.callaiSummaryLink,
        duration = call?.durationMinutes ?: 0L,
        endTime = call?.endDate ?: 0L,
        hashedId = hashedId,
        hasChat = call?.hasChat ?: false,
        hasRecording = call?.hasRecordings ?: false,
        hasTranscription = call?.hasTranscription ?: false,
        isExternal = call?.isExternal ?: false,
        isVoiceAiEnabled = call?.isVoiceaiEnabled ?: false,
        organizerId = call?.organizerId ?: "",
        organizerTimezone = organizerTimezone ?: "",
        participants = participants?.map { participant ->
            participant.toSummaryParticipant()
        } ?: emptyList(),
        showChatLink = showChatLink ?: false,
        startTime = call?.startDate ?: 0L,
        title = call?.title ?: ""
    )
}

/**
 * Join and leave times are multiplied by 1000, so a startDate of 90 gives a joinedTime of 90000.
 * isTv is true whenever a conference-room device id is present.
 */
fun NetworkParticipant.toSummaryParticipant(): SummaryParticipant {
    return SummaryParticipant(
        userId = userId ?: "",
        name = displayName ?: "",
        floorTimeInMinutes = floorTimeAsMinutes,
        joinedTime = startDate * 1000,
        leftTime = 1000 * endDate,
        details = detailsString() ?: "",
        participantImageUrl = getProfilePicUrl() ?: "",
        isMeetingAdmin = isMeetingAdmin ?: false,
        isOrganizer = isOrganizer,
        isCohost = isCohost,
        isTv = confRoomDeviceId != null
    )
}
