/*
 * Defaults apply when omitted: id 0 though nullable, empty status, isSoftRoom false.
 */
package com.solvino.conference.meetings.network.model

data class NetworkUpswitchDetails(
    val id: Long? = 0,
    val status: String = "",
    val isSoftRoom: Boolean = false
)
