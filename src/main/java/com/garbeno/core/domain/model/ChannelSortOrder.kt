/*
 * Maps stored sort-order strings to the three channel sort orders.
 */
package com.garbeno.core.domain.model

/**
 * Class [ChannelSortOrder] that holds predefined channel sort orders
 */
enum class ChannelSortOrder(val value: String) {
    Alphabetically("alphabetically"),
    ByPriority("by_priority"),
    ByRecentActivity("by_recent_activity");

    companion object {
        private val map = ChannelSortOrder.values().associateBy(ChannelSortOrder::value)
        /**
         * Returns null for null or unmatched strings, unlike ChannelPrivacy.fromString, so callers
         * must pick a default.
         */
        fun fromString(value: String?) = map[value]
    }
}
