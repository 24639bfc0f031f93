/*
 * Carries a speaker's display text, name, optional image URL and status, with role flags
 * defaulting to false.
 */
package com.solvino.conference.meetings.activeconference.view.model

data class SpeakerInfoModel(
    val details: String,
    val imageUrl: String?,
    val participantName: String,
    val status: SpeakerStatus,
    val isOrganizer: Boolean = false,
    val isCohost: Boolean = false,
    val isViewOnly: Boolean = false,
)
