/*
 * TV UI update kind whose only case carries a participant id.
 */
package com.solvino.conference.meetings.pusher.model

sealed class TvUiUpdateType : PusherUpdateType {
    data class UpswitchFailure(
        val participantId: String
    ) : TvUiUpdateType()
}
