package com.garbeno.rtc.provider

object Headers {

    /**
     * Custom SIP header names; a peer matches them by exact text, so renaming one changes what is
     * sent.
     */
    const val CALL: String = "X-UV-CALL"
    const val TARGET: String = "X-UV-TARGET"
    const val CONTACT: String = "X-UV-CONTACT"

    // PRIVACY header for private call
    const val PRIVACY: String = "Privacy"

    //This header is used to indicate the state for the caller ID
    const val STATE: String = "X-UV-STATE"
    const val PLAY_RINGTONE: String = "X-UV-RINGTONE"

    const val DTMF_PREANSWER: String = "X-UV-DTMF-PREANSWER"
    const val IGNORE_PRECACHE: String = "X-Ignore-Precache-XML"

    // Multiple call support or unique call identification
    const val CALL_ID: String = "X-PRIMARY-A"
}
