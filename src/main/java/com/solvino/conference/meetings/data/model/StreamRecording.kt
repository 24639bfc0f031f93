/*
 * Pairs a stream URI with its recording state from StreamingRecordingState.
 */
package com.solvino.conference.meetings.data.model

data class StreamRecording(val streamUri: String,
                           val recordingStatus: StreamingRecordingState)
