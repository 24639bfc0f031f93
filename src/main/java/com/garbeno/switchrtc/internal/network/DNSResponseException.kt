package com.garbeno.switchrtc.internal.network

import com.garbeno.switchrtc.SwitchRTCErrorCode

/**
 * Exception to capture failed DNS queries with a [SwitchRTCErrorCode] associated with the response code.
 */
internal class DNSResponseException internal constructor(rcode: Int) : Exception(
    when (rcode) {
        0 -> "NOERROR"
        1 -> "FORMERR"
        2 -> "SERVFAIL"
        3 -> "NXDOMAIN"
        4 -> "NOTIMP"
        5 -> "REFUSED"
        6 -> "YXDOMAIN"
        7 -> "XRRSET"
        8 -> "NOTAUTH"
        9 -> "NOTZONE"
        else -> "UNKNOWN($rcode)"
    },
) {

    // NXDOMAIN (rcode 3) means the name does not exist, so it maps to the no-addresses code; every
    // other rcode, including 0, counts as a generic resolution failure.
    val errorCode: SwitchRTCErrorCode = when (rcode) {
        // Represents NXDOMAIN
        3 -> SwitchRTCErrorCode.NO_ADDRESSES_FROM_DNS_RESOLUTION
        else -> SwitchRTCErrorCode.FAILED_TO_PERFORM_DNS_RESOLUTION
    }
}
