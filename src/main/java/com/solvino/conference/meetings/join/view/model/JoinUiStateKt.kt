/*
 * Maps a join state to the bottom sheet shown for it, and the JvmName sets the generated class
 * name to JoinUiStateKt.
 */
@file:JvmName("JoinUiStateKt")

package com.solvino.conference.meetings.join.view.model

/**
 * Both ViewerAdmitted and Switching give VIEWER_ADMITTED, and error, ended and viewer-joined
 * states give null.
 */
fun JoinUiState.getBottomSheet(): BottomSheetState? = when (this) {
    is JoinUiState.ViewerAdmittedState -> BottomSheetState.VIEWER_ADMITTED
    is JoinUiState.WaitingRoomPending -> BottomSheetState.WAITING_ROOM_PENDING
    is JoinUiState.WaitingRoomDenied -> BottomSheetState.WAITING_ROOM_DENIED
    is JoinUiState.ConferenceUnlocked -> BottomSheetState.CONFERENCE_UNLOCKED
    else -> null
}
