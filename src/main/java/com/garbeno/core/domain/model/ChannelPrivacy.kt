/*
 * Maps privacy strings to the two channel privacy levels.
 */
package com.garbeno.core.domain.model

enum class ChannelPrivacy(val privacy: String) {
    PRIVATE("private"),
    PUBLIC("public");

    companion object {
        private val map = ChannelPrivacy.values().associateBy(ChannelPrivacy::privacy)
        /**
         * Null or unknown strings fall back to PUBLIC, so the lookup never fails.
         */
        fun fromString(privacy: String?): ChannelPrivacy = map[privacy] ?: PUBLIC
    }
}
