/*
 * Maps duty status strings, including the hyphenated end states, to enum values.
 */
package com.garbeno.core.domain.model

enum class OnDutyStatus(val value: String) {
    AVAILABLE("available"),
    UNAVAILABLE("unavailable"),
    BUSY("busy"),
    OCCUPIED("occupied"),
    WRAPUP("wrapup"),
    OCCUPIED_END("occupied-end"),
    WRAPUP_END("wrapup-end");

    companion object {
        private val map = OnDutyStatus.values().associateBy(OnDutyStatus::value)
        fun fromNetworkModel(value: String) = fromString(value)
        /**
         * Returns null for any unmatched string; fromNetworkModel passes its value here unchanged.
         */
        fun fromString(value: String) = map[value]
    }
}
