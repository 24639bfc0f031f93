/*
 * Adds a Conference extension that filters participants against the current viewer's id.
 */
package com.solvino.conference.meetings.domain.model

import com.solvino.conference.meetings.data.model.Participant

/**
 * The participants that are not the current viewer's own entries; all of them while no viewer is
 * known.
 */
fun Conference.remoteParticipants(): List<Participant> {
    // An entry whose viewerId is null never equals the id, so it is kept.
    val viewerId = currentViewer?.id ?: return participants
    return participants.filter { it.viewerId != viewerId }
}
