/*
 * Call direction parsed from lowercase strings.
 */
package com.garbeno.core.domain.model

enum class CallDirection(val stringRepresentation: String) {
    INBOUND("inbound"),
    OUTBOUND("outbound"),
    UNKNOWN("unknown");

    companion object {
        private val map = entries.associateBy { it.stringRepresentation }

        /**
         * Never returns null: null or unmatched input such as "INBOUND" yields UNKNOWN.
         */
        fun fromString(direction: String?) = map[direction] ?: UNKNOWN
    }
}
