/*
 * Screen-share audio modes, each paired with a string that toString returns and fromString looks
 * up.
 */
package com.solvino.conference.meetings.data.model

enum class ScreenShareType(private val type: String) {
    AUDIO("audio"),
    NO_AUDIO("no_audio");

    override fun toString() = type

    companion object {
        private val map = values().associateBy(ScreenShareType::type)
        /**
         * Null or unrecognized input returns null rather than a default mode.
         */
        fun fromString(type: String?) = if(type != null) map[type] else null
    }
}
