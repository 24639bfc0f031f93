/*
 * Converts integer error-source codes into ErrorType, with PJSIP as the fallback for out-of-range
 * codes.
 */
package com.garbeno.switchrtc

enum class ErrorType(val value: Int) {
    PJSIP(0), WEBRTC(1),  SWITCHRTC(2),  SIP(3);
    companion object {
        /**
         * Indexes by declaration order, which matches each value here; fromInt(7) returns PJSIP.
         */
        @JvmStatic
        fun fromInt(value: Int) = if (value >= values().size) PJSIP else values()[value]
    }
}
