package com.garbeno.switchrtc

/**
 * Resolution types for DNS queries.
 */
enum class ResolutionType(val value: Int) {
    /**
     * Non-standard. Declares usage of all [ResolutionType]'s.
     * How it is done is SDK's internal logic.
     */
    ALL(-1),

    /**
     * RFC-1035
     */
    DNS(0),

    /**
     * RFC-3263
     */
    A_AAAA(1),

    /**
     * RFC-3263
     */
    SRV(2)
}
