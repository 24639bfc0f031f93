/*
 * Participant state enum, holding exactly one of three values at a time.
 */
package com.solvino.conference.meetings.activeconference.view.model

enum class ParticipantState {
    SPEAKING, MUTED, NONE
}
