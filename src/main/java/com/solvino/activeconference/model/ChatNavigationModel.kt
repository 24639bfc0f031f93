/*
 * Pairs chat availability with an optional unread count.
 */
package com.solvino.activeconference.model

data class ChatNavigationModel(
    val chatEnabled: Boolean,
    val unreadChat: Int? = null
) {
    /**
     * Set once per instance, so an unread count of 0 still shows the badge.
     */
    val chatBadgeVisible: Boolean = chatEnabled && unreadChat != null
}
