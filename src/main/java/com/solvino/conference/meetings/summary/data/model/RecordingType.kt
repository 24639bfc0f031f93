/*
 * Tells audio recordings from video ones in the Recording type field.
 */
package com.solvino.conference.meetings.summary.data.model

enum class RecordingType {
    Audio,
    Video
}
