/*
 * Holds a recording's id, stream URI and status, each a required non-null string.
 */
package com.solvino.conference.meetings.network.model

data class NetworkStreamingRecording(
    val id: String,
    val streamUri: String,
    val recordingStatus: String
)
