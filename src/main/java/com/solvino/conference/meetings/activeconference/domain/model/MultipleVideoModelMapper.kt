/*
 * Builds the grid layout state by pairing each renderer with the conference participant that has
 * the same member id, then turning each pair into a video card. Renderers with no matching
 * participant are logged and dropped. As a result, the card list can be shorter than the renderer
 * list. The participant count comes from the conference total, not from the number of cards.
 */
package com.solvino.conference.meetings.activeconference.domain.model

import conferenceutils.totalParticipantCount

import com.garbeno.common.logging.Logger2

import com.solvino.conference.meetings.activeconference.view.model.ConferenceUiState.ControlState
import com.solvino.conference.meetings.activeconference.view.model.ConferenceUiState.MultipleVideo
import com.solvino.conference.meetings.activeconference.view.model.CurrentUserTag
import com.solvino.conference.meetings.activeconference.view.model.ParticipantState
import com.solvino.conference.meetings.activeconference.view.model.VideoCardModel
import com.solvino.conference.meetings.data.model.Participant
import com.solvino.conference.meetings.domain.model.Conference
import com.solvino.conference.meetings.media.video.model.RendererData
import com.solvino.conference.meetings.participants.model.getProfilePicture

fun Conference.toMultipleVideo(list: List<RendererData>, controlState: ControlState, dmLog: Logger2): MultipleVideo {
    val participantsCount = totalParticipantCount
    // Cards keep the renderer order. Each match compares against the participant's memberId
    // converted to Long, and the first matching participant wins.
    val participantsWithRenderer = list.toList()
        .mapNotNull { renderer ->
            participants
                .firstOrNull { participant -> renderer.memberId == participant.memberId?.toLong() }
                ?.let {
                    renderer.toViewObject(it)
                }
                ?: run {
                    dmLog.log("MultipleVideoLogs", "Cannot be converted to video card, participant ${renderer.memberId} not in list")
                    null
                }
        }

    return MultipleVideo(
        participantsCount,
        participantsWithRenderer,
        controlState = controlState
    )
}

/**
 * Video counts as on only when the participant has video and the renderer has a sink. For state,
 * view-only comes before speaking, which comes before muted. Only view-only participants get a
 * tag.
 */
fun RendererData.toViewObject(participant: Participant) = VideoCardModel(
    renderer = sinkProxy,
    name = participant.displayName.orEmpty(),
    avatarUrl = getProfilePicture(
        participant.profilePictureUrl,
        participant.initials,
        participant.id
    ),
    memberId = memberId,
    hasVideoOn = participant.hasVideo && sinkProxy != null,
    participantState = when {
        participant.isViewOnly -> ParticipantState.NONE
        participant.isActive -> ParticipantState.SPEAKING
        participant.isMuted -> ParticipantState.MUTED
        else -> ParticipantState.NONE
    },
    newlyAdded = newlyAdded,
    currentUserTag = if (participant.isViewOnly) CurrentUserTag.ViewOnly else null
)
