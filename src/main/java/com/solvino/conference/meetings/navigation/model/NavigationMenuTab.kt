/*
 * Maps the four bottom navigation tabs to their menu item ids and analytics names.
 */
package com.solvino.conference.meetings.navigation.model

import com.solvino.R

enum class NavigationMenuTab constructor(val id: Int, val analyticProperty: String) {
    ConferenceTab(R.id.conference_navigation_conference, "conference"),
    ChatTab(R.id.conference_navigation_chat, "chat"),
    ParticipantTab(R.id.conference_navigation_participants, "participant"),
    MoreTab(R.id.conference_navigation_more, "more");

    companion object {
        /**
         * Returns the first tab whose id matches, or null when none does.
         */
        fun from(id: Int): NavigationMenuTab? {
            return NavigationMenuTab.values().find { it.id == id }
        }
    }
}
