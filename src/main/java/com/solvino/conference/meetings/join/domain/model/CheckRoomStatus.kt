/*
 * Represents a room check as in progress, failed, or completed with an optional controls flag.
 */
package com.solvino.conference.meetings.join.domain.model

sealed interface CheckRoomStatus {
    object InProgress : CheckRoomStatus
    data class Completed(val enableControls: Boolean?) : CheckRoomStatus
    object Failed : CheckRoomStatus
}
