/*
 * Pairs SIP config with WebRTC settings, both network types from the meetings join package.
 */
package com.solvino.conference.calling.network.model

import com.solvino.conference.meetings.join.network.model.NetworkSipConfig
import com.solvino.conference.meetings.join.network.model.NetworkWebrtcSettings

data class NetworkAllSipConfig(
    val sip: NetworkSipConfig,
    val webrtcSettings: NetworkWebrtcSettings
)
