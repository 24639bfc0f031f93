/*
 * Turns a stored category string plus an abandoned flag into a category, and any null or unknown
 * string becomes CANCELLED.
 */
package com.garbeno.core.data.store.model

enum class CallItemCategory(val category: String) {
    ABANDONED("abandoned"),
    ACTIVE("active"),
    CANCELLED("cancelled"),
    INCOMING("incoming"),
    MISSED("missed"),
    OUTGOING("outgoing"),
    VOICEMAIL("voicemail");

    companion object {
        private val map = values().associateBy(CallItemCategory::category)
        fun fromString(category: String?, isAbandoned: Boolean): CallItemCategory {
            val result = map[category]
            return when {
                // The abandoned flag changes only INCOMING, so ("incoming", true) gives ABANDONED
                // while ("missed", true) stays MISSED.
                result == INCOMING && isAbandoned -> ABANDONED
                else -> result ?: CANCELLED
            }
        }
    }
}
