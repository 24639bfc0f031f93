package com.garbeno.switchrtc

/**
 * The area of the engine a [Logger] line comes from; it is written into each line's header.
 */
enum class LogTag {
    NONE, CFG, AUDIO, VIDEO, WEBRTC, WEBRTC_STATS, DNS, SCRIPT
}
