/*
 * Declares updating and resetting a participant id and triggering a stats upload.
 */
package com.solvino.rtc.webrtc

interface WebRtcStatsUploader {
  fun updateParticipantId(pid: String)
  fun resetParticipantId()
  fun uploadStats()
}
