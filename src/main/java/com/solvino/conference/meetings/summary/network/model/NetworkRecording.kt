/*
 * Holds one recording's duration, time and URL as immutable values.
 */
package com.solvino.conference.meetings.summary.network.model

data class NetworkRecording(
    val duration: Long,
    val time: Long,
    val url: String
)
