/*
 * Flattens a participant and its conference into the TV screen's UI state.
 */
package com.solvino.conference.meetings.tv.model

import com.solvino.conference.meetings.activeconference.view.model.ConferenceUiState
import com.solvino.conference.meetings.data.model.Participant
import com.solvino.conference.meetings.domain.model.Conference

/**
 * Maps a [Participant] to a TV state for [ConferenceUiState]
 */
fun Participant.toTVState(conference: Conference): ConferenceUiState.Tv {
    val title = conference.call?.title
    val activeSpeaker = conference.activeSpeaker?.displayName
    // An empty display name falls back to "TV".
    val tvName = displayName.takeIf { it.isNotEmpty() } ?: "TV"
    // Camera tracking is null for soft rooms, and volume is scaled by 100 and truncated, so 0.759
    // becomes 75.
    return ConferenceUiState.Tv(
        activeParticipantName = activeSpeaker,
        cameraTrackingOn = if (!isSoftRoom) cameraTrackingOn else null,
        isMute = isMuted,
        isVideoOff = !hasVideo,
        meetingName = title,
        tvName = tvName,
        volume = (audioOutputVolume * 100).toInt(),
    )
}
