/*
 * Holds the call-info participant, SIP config and WebRTC settings, each of which may be null.
 */
package com.solvino.conference.meetings.join.network.model

import com.solvino.conference.meetings.network.model.NetworkParticipant

data class NetworkCallInfoResponse(
    val participant: NetworkParticipant?,
    val sip: NetworkSipConfig?,
    val webrtcSettings: NetworkWebrtcSettings?,
)
