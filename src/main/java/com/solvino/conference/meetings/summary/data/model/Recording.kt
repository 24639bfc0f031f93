/*
 * Describes one recording entry, either audio or video, with its duration, time and url.
 */
package com.solvino.conference.meetings.summary.data.model

data class Recording(
    val duration: Long,
    val time: Long,
    val url: String,
    val type: RecordingType
)
