/*
 * Carries a call leg key and client type, and both default to null when omitted.
 */
package com.solvino.conference.meetings.network.model

data class NetworkSwitchingParticipant(
        val callLegKey: String? = null,
        val clientType: String? = null
)
