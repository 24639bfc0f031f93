package com.solvino.network.`object`

/**
 * Collected webrtc stats.
 */
data class WebRtcStats(val stats: List<Map<String, Map<String, Any>>>)
