/*
 * Enumerates the distinct failure causes that can stop a meeting join.
 */
package com.solvino.conference.meetings.join.domain.model

enum class JoiningError {
    CallFull,
    RetrieveCallStatusFailed,
    RegisterViewerFailed,
    UniqueMeetingCreationFailed,
    CallEndedWhileSwitching
}
