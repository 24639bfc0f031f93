/*
 * Holds WebRTC ICE settings; all three fields may be null.
 */
package com.solvino.conference.meetings.join.network.model

data class NetworkWebrtcSettings(val forceTurn: Boolean?, val turnServers: List<NetworkIceServer>?, val stunServers: List<String>?)
