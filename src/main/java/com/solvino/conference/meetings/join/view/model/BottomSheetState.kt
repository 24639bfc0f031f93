/*
 * Names the five states a join bottom sheet can be in.
 */
package com.solvino.conference.meetings.join.view.model

enum class BottomSheetState {
    VIEWER_ADMITTED,
    WAITING_ROOM_PENDING,
    WAITING_ROOM_DENIED,
    WAITING_ROOM_ENDED,
    CONFERENCE_UNLOCKED,
}
