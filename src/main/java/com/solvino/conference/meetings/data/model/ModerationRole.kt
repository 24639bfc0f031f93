/*
 * Enumerates moderation roles with their string forms; fromString matches case-sensitively, so
 * null or unknown text such as "Listener" gives null.
 */
package com.solvino.conference.meetings.data.model

enum class ModerationRole(private val role: String) {
    Listener("listener"),
    Speaker("speaker");

    override fun toString() = role

    companion object {
        private val map = values().associateBy(ModerationRole::role)

        fun fromString(role: String?): ModerationRole? {
            return if (role != null) map[role] else null
        }
    }
}
