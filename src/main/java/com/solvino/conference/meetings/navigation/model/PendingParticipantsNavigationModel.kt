/*
 * Holds pending participants badge state, shown only to an organizer or cohost with a count.
 */
package com.solvino.conference.meetings.navigation.model

data class PendingParticipantsNavigationModel(
    val isOrganizerOrCohost: Boolean = false,
    val pendingCounter: Int? = null
) {
    val participantsBadgeVisible: Boolean = isOrganizerOrCohost && pendingCounter != null
}
