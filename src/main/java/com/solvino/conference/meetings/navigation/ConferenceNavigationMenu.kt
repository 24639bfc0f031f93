package com.solvino.conference.meetings.navigation

import X8.d_2
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.solvino.R
import com.solvino.conference.meetings.navigation.model.NavigationModel
import ui.ViewUtils

/**
 * Menu that shows the conference tabs, with count badges on the chat and participants items, and
 * slides in or out as the model asks.
 */
class ConferenceNavigationMenu(context: Context, attrs: AttributeSet?) : d_2(context, attrs) {
    val showAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.navigation_menu_show)
    val hideAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.navigation_menu_hide)

    // Drops the chat badge from its menu item view before the state is saved.
    override fun onSaveInstanceState(): Parcelable? {
        val menuView = b
        // Looks the chat item up by id, so a menu with the chat item removed finds nothing and
        // only clears the stored badge.
        val itemView = menuView.k?.firstOrNull { it.id == R.id.conference_navigation_chat }
        if (itemView != null && itemView.f0 != null) {
            val icon = itemView.y
            if (icon != null) {
                // Restores clipping on the item before the badge is taken off its icon.
                itemView.clipChildren = true
                itemView.clipToPadding = true
                val badge = itemView.f0
                if (badge != null) {
                    if (badge.d() != null) {
                        badge.d().foreground = null
                    } else {
                        icon.overlay.remove(badge)
                    }
                }
            }
            // Cleared even when the icon is missing, so the item never keeps a badge reference
            // into the saved state.
            itemView.f0 = null
        }
        // Drops the stored badge for the chat id as well, so none is restored with the saved
        // state.
        menuView.Q.put(R.id.conference_navigation_chat, null)
        return super.onSaveInstanceState()
    }

    fun setNavigationMenu(navigationModel: NavigationModel) {

        // With chat disabled the item is removed and no badge is made for it.
        if (navigationModel.chatNavigationModel.chatEnabled) {
            val chatNavigationModel = navigationModel.chatNavigationModel
            val chatBadge = a(R.id.conference_navigation_chat)
            // Badge shows at most 3 characters
            if (chatBadge.e.b.t != 3) {
                chatBadge.e.a.t = 3
                chatBadge.e.b.t = 3
                chatBadge.i()
            }
            chatBadge.isVisible = chatNavigationModel.chatBadgeVisible
            chatNavigationModel.unreadChat?.let { chatBadge.j(it) }
        } else {
            menu.removeItem(R.id.conference_navigation_chat)
        }

        // Same limit as above but 2 for the pending participants badge.
        val maxInlineMenuItems = 2

        val pendingParticipantsNavigationModel = navigationModel.pendingParticipantsNavigationModel
        val pendingParticipantsBadge = a(R.id.conference_navigation_participants)
        if (pendingParticipantsBadge.e.b.t != maxInlineMenuItems) {
            pendingParticipantsBadge.e.a.t = maxInlineMenuItems
            pendingParticipantsBadge.e.b.t = maxInlineMenuItems
            pendingParticipantsBadge.i()
        }

        pendingParticipantsBadge.isVisible = pendingParticipantsNavigationModel.participantsBadgeVisible
        pendingParticipantsNavigationModel.pendingCounter?.let { pendingParticipantsBadge.j(it) }
        if (navigationModel.visible) {
            ViewUtils.animateVisibility(this, true, showAnimation)
        } else {
            ViewUtils.animateVisibility(this, false, hideAnimation)
        }
        // Runs after the chat item may have been removed, so selecting ChatTab then finds no item.
        selectedItemId = navigationModel.selected.id
    }
}
