/*
 * Describes the stages a meeting refresh can report: one case for each fetched data kind, carrying
 * its results, plus signals for completion, retry and failure. Being sealed, a when over it can be
 * exhaustive.
 */
package com.solvino.conference.meetings.refresh.model

import com.solvino.conference.meetings.chat.data.model.Chat
import com.solvino.conference.meetings.data.model.Call
import com.solvino.conference.meetings.data.model.Listener
import com.solvino.conference.meetings.data.model.Participant
import com.solvino.conference.meetings.data.model.Viewer
import com.solvino.conference.meetings.data.model.WaitingPstnUser

sealed interface RefreshStage {
    data class ViewersFetched(val viewers: List<Viewer>) : RefreshStage

    data class ChatsFetched(val chat: List<Chat>?) : RefreshStage

    data class ParticipantsFetched(val participants: List<Participant>) : RefreshStage

    data class CallFetched(val call: Call?) : RefreshStage

    data class RoomStateFetched(
        val count: Int?,
        val waitingStreamers: List<Listener.Streamer>,
        val waitingPstnUsers: List<WaitingPstnUser>
    ) : RefreshStage

    object RefreshCompleted : RefreshStage

    /**
     * Carries the data kinds to fetch again, as RefreshConfig values.
     */
    data class RefreshRetry(val config: List<RefreshConfig>) : RefreshStage

    object RefreshFailed : RefreshStage {
        /**
         * Gives logs a readable name, since a plain object would otherwise print its class name
         * and hash.
         */
        override fun toString(): String = "RefreshStage:RefreshFailed"
    }
}
