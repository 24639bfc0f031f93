/*
 * Converts Direction to lowercase text and back, so toString output always parses to the same
 * value.
 */
package com.garbeno.core.domain.model

enum class Direction {
    INBOUND,
    OUTBOUND;

    override fun toString(): String {
        return when (this) {
            INBOUND -> "inbound"
            OUTBOUND -> "outbound"
        }
    }

    companion object {
        /**
         * Any other string, including "INBOUND" in capitals, parses as OUTBOUND.
         */
        fun fromString(value: String): Direction =
            if (value == "inbound") INBOUND else OUTBOUND
    }
}
