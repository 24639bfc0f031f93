/*
 * The kinds of participant rows that drive tags and available actions.
 */
package com.solvino.conference.meetings.participants.model

enum class ParticipantType {
    DUMMY_ORGANIZER,
    ORGANIZER,
    ORGANIZER_VIEW_ONLY,
    COHOST,
    PARTICIPANT,
    SPEAKER,
    LISTENER,
    VIEWER,
    TV,
    TV_PARTICIPANT,
}
