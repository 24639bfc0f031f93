/*
 * Turns contact type strings into enum constants and tells which raw strings name a message
 * target.
 */
package com.garbeno.core.domain.model

/**
 * Contact type are used to provide contact specific info in a high level.
 */
enum class ContactType(val stringValue: String) {
    ANONYMOUS("anonymous"),
    CALL_CENTER("call_center"),
    CALL_ROUTER("call_router"),
    CHANNEL("channel"),
    COACHING_GROUP("coaching_group"),
    COACHING_TEAM("coaching_team"),
    DEPARTMENT("department"),
    DYNAMIC_CALLER("dynamic_caller"),
    EMERGENCY("emergency"),
    GOOGLE("google"),
    /**
     * The wire string is "contact_group", so fromString("group") gives UNKNOWN.
     */
    GROUP("contact_group"),
    HEARING_IMPAIRED("hearing_impaired"),
    LOCAL("local"),
    MICROSOFT("microsoft"),
    MOBILE("mobile"),
    MULTIPLE("multiple"),
    NYLAS("nylas"),
    OFFICE("office"),
    ROOM("room"),
    SHARED("shared"),
    SHARED_LINE("shared_line"),
    SHORT_CODE("shortcode"),
    STAFF("staff"),
    /**
     * The constant name and stringValue differ here, so match on stringValue when parsing.
     */
    UBER_CONFERENCE("solvino"),
    USER("user"),
    UNKNOWN("");

    companion object {
        private val map = entries.associateBy { it.stringValue }

        /**
         * Case-sensitive lookup that returns UNKNOWN for null or unmatched input instead of
         * throwing as valueOf would.
         */
        fun fromString(value: String?) = map[value] ?: UNKNOWN

        /**
         * Compares the raw string, not a parsed enum, so it is true only for "user",
         * "contact_group", "room" or "channel"; for example, "group" gives false.
         */
        fun isTargetType(type: String) = with(type) {
            this == USER.stringValue || this == GROUP.stringValue ||
                    this == ROOM.stringValue || this == CHANNEL.stringValue
        }
    }
}
