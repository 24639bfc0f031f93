/*
 * Mutable holder of optional url, name and value strings for one hold-music option.
 */
package com.solvino.conference.meetings.join.network.model

data class NetworkHoldMusicOption(
    var url: String?,
    var name: String?,
    var value: String?
)
