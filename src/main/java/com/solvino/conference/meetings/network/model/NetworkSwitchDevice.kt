/*
 * Groups the participant switched from, the room and the call, and any of the three may be null.
 */
package com.solvino.conference.meetings.network.model

import com.solvino.conference.meetings.join.network.model.NetworkRoom

data class NetworkSwitchDevice(
        val switchingFrom: NetworkSwitchingParticipant?,
        val roomInfo: NetworkRoom?,
        val call: NetworkCall?
)
