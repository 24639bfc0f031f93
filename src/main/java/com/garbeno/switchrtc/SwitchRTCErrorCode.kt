package com.garbeno.switchrtc

/**
 * Result codes exchanged with the engine; [value] is what crosses the native boundary.
 */
enum class SwitchRTCErrorCode(val value: Int) {
    SUCCESS(0),
    FAILED_TO_PERFORM_DNS_RESOLUTION(1),
    NO_ADDRESSES_FROM_DNS_RESOLUTION(2),
    CANCELLED_DNS_RESOLUTION(3);

    companion object {
        /** Unknown codes count as a failed resolution. */
        @JvmStatic
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: FAILED_TO_PERFORM_DNS_RESOLUTION
    }
}
