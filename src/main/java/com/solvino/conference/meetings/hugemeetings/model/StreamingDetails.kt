/*
 * Describes one of two streaming events: streaming started for a Listener.Streamer, or a streamer
 * promoted, which is carried as a Participant.
 */
package com.solvino.conference.meetings.hugemeetings.model

import com.solvino.conference.meetings.data.model.Listener
import com.solvino.conference.meetings.data.model.Participant

internal sealed class StreamingDetails {
    data class StreamingStarted(val streamer: Listener.Streamer) : StreamingDetails()
    data class StreamerPromoted(val participant: Participant) : StreamingDetails()
}
