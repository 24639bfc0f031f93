/*
 * Outcome of getting stream details: Success carries a Listener.Streamer, while Failed carries a
 * ConnectError instead.
 */
package com.solvino.conference.meetings.hugemeetings.model

import com.solvino.conference.meetings.data.model.Listener
import com.solvino.conference.meetings.join.domain.model.ConnectError

internal sealed class StreamDetails {
    data class Success(val streamer: Listener.Streamer) : StreamDetails()
    data class Failed(val error: ConnectError) : StreamDetails()
}
