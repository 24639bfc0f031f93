/*
 * Converts stored direction strings to enum constants, defaulting to INBOUND for null or
 * unrecognised text.
 */
package com.garbeno.core.data.store.model

enum class CallDirection(val direction: String) {
    INBOUND("inbound"),
    OUTBOUND("outbound");

    companion object {
        private val map = values().associateBy(CallDirection::direction)
        fun fromString(direction: String?): CallDirection = map[direction] ?: INBOUND
    }
}
