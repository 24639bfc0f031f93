package com.garbeno.rtc.provider

/** Error types and codes reported when an error occurs.
 * The type tells which source caused the error: SIP, webRTC, or SWITCH_RTC for
 * errors that concern both and may lead to switching between them within a call.
 */
object VoipErrors {
    const val SIP = 0
    const val WEBRTC = 1
    const val SWITCH_RTC = 2

    /**
     * Constants from webrtc and sip are used.
     */
    const val NORMAL_CLEARING = 0
    const val ICE_CONNECTION_CLOSED = 1
    const val INVALID_DID = 2
    const val CALL_IN_PROGRESS = 3
    const val FAILED_TO_CREATE_ENDPOINT = 4
    const val ICE_GATHERING_FAILED = 5
    const val HANGUP_REQUESTED = 6
    const val FAILED_WITH_INVALID_SDP = 7
    const val USER_AUTHENTICATION = 407

    /**
     * Negative codes mark failed call placement; isReasonForHangUpDueToError treats any value at
     * or below -100 as an error.
     */
    const val SRTC_REASON_PLACE_CALL_FAILED = -100
    const val SRTC_REASON_PLACE_CALL_FAILED_DUE_TO_TIMEOUT = -200
    const val SRTC_REASON_PLACE_CALL_FAILED_DUE_TO_SETUP = -300

    /**
     * Callee unavailable.
     */
    const val CALLEE_UNAVAILABLE = 480

    /**
     * A cancelled invite is excluded from the hang-up error check despite being at least 400.
     */
    const val INVITE_CANCELLED = 487

    /**
     * Used when there is no error; -1 is neither at least 400 nor at or below -100.
     */
    const val NONE = -1

    /**
     * Annotations marking which group of constants a value belongs to.
     */
    @MustBeDocumented
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Types

    @Retention(AnnotationRetention.RUNTIME)
    annotation class SwitchRTCErrorCodes

    @MustBeDocumented
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SIPCodes

    // SIP error responses other than a cancelled invite, or a failed call placement
    fun isReasonForHangUpDueToError(@SIPCodes reason: Int): Boolean {
        // Examples: 480 and 407 give true, 487 gives false, -200 gives true, 0 to 7 and -1 give
        // false.
        return (reason >= 400 && reason != INVITE_CANCELLED) || reason <= SRTC_REASON_PLACE_CALL_FAILED
    }
}
