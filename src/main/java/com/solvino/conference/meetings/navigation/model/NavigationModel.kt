/*
 * Holds the whole navigation bar state. The defaults give a visible bar with the conference tab
 * selected and no badges.
 */
package com.solvino.conference.meetings.navigation.model

data class NavigationModel(
    val chatNavigationModel: ChatNavigationModel = ChatNavigationModel(),
    val pendingParticipantsNavigationModel: PendingParticipantsNavigationModel = PendingParticipantsNavigationModel(),
    val selected: NavigationMenuTab = NavigationMenuTab.ConferenceTab,
    val visible: Boolean = true
)
