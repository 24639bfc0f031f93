/*
 * Holds chat tab state; its badge shows only when chat is enabled and has an unread count.
 */
package com.solvino.conference.meetings.navigation.model

data class ChatNavigationModel(
    val chatEnabled: Boolean = true,
    val unreadChat: Int? = null
) {
    val chatBadgeVisible: Boolean = chatEnabled && unreadChat != null
}
