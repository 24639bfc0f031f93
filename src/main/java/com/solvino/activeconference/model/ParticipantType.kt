/*
 * Participant kinds; ParticipantModel special-cases DUMMY_ORGANIZER and VIEWER_MOBILE when
 * deciding controls.
 */
package com.solvino.activeconference.model

enum class ParticipantType {
    DUMMY_ORGANIZER,
    ORGANIZER,
    ORGANIZER_VIEW_ONLY,
    COHOST,
    PARTICIPANT,
    VIEWER,
    VIEWER_MOBILE
}
