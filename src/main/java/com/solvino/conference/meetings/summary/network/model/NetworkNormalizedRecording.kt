/*
 * Pairs a nullable audio URL with a nullable video URL.
 */
package com.solvino.conference.meetings.summary.network.model

data class NetworkNormalizedRecording(
    val audioUrl: String?,
    val videoUrl: String?,
)
