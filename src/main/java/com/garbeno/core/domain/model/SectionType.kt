/*
 * Maps each home-screen section kind to the string key it is stored under, and looks kinds up by
 * that key.
 */
package com.garbeno.core.domain.model

enum class SectionType(val value: String) {
    CALL_CENTERS("callCenters"),
    CHANNELS("channels"),
    DEPARTMENTS("departments"),
    FAVORITES("favorites"),
    TEAMS("teams"),
    RECENTS("recents");

    companion object {
        private val map = values().associateBy(SectionType::value)
        /**
         * Returns null for any string that is not exactly one of the six keys; the match is
         * case-sensitive.
         */
        fun fromString(value: String) = map[value]
    }
}
