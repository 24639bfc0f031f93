package com.garbeno.switchrtc

interface WebRTCObserver {
    fun onGetStats(stats: List<RTCStats>)

    /**
     * Receives SIP messages for logging; what Rsx and Tsx distinguish is not shown here.
     */
    fun logSipRsx(message: String)

    fun logSipTsx(message: String)

    /**
     * Called every time a message needs to be logged
     */
    fun logLine(level: Int, data: String)
}
