/*
 * Compile-time integer error codes: one positive value and two negative values.
 */
package com.solvino.conference.calling.model

object VoipErrors {
    const val CALLEE_UNAVAILABLE = 480
    const val SRTC_REASON_PLACE_CALL_FAILED = -100
    const val SRTC_REASON_PLACE_CALL_FAILED_DUE_TO_TIMEOUT = -200
}
