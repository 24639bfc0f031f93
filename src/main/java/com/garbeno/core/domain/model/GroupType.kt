/*
 * Group types, each carrying the raw string that serves as both its network value and its toString
 * result.
 */
package com.garbeno.core.domain.model

enum class GroupType(private val type: String) {
    CALL_CENTER("call_center"),
    COACHING_TEAM("coaching_team"),
    DEPARTMENT("department"),
    UNKNOWN("NO_TYPE"),
    OFFICE("office"),
    STAFF("staff");

    override fun toString(): String {
        return type
    }

    val networkValue: String
        get() = type

    companion object {
        private val map: Map<String, GroupType> = values().associateBy { it.type }

        fun fromString(type: String?): GroupType {
            // Lookup is exact on the raw string, so null or an unmatched value such as "Office"
            // yields UNKNOWN.
            return map[type] ?: UNKNOWN
        }
    }
}
