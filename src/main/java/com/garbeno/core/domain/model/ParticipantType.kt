/*
 * Enumerates participant roles with their lowercase strings; fromString gives NONE for any string
 * not matching a role.
 */
package com.garbeno.core.domain.model

enum class ParticipantType(private val type: String) {
    NONE("none"),
    CONTACT("contact"),
    OPERATOR("operator"),
    SUPERVISOR("supervisor");

    override fun toString() = type

    companion object {
        private val map = values().associateBy(ParticipantType::type)
        fun fromString(type: String): ParticipantType = map[type] ?: NONE
    }
}
