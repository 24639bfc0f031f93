/*
 * Applies a NavigationModel to a bottom navigation bar. setNavigationMenu sets up or removes the
 * chat item, sets the pending participants badge, animates the bar in or out, then selects the
 * model's tab. Both animations are loaded once per view and reused on every call.
 */
package com.solvino.conference.meetings.navigation

import com.google.android.material.bottomnavigation.BottomNavigationView
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.solvino.R
import com.solvino.conference.meetings.navigation.model.NavigationModel
import ui.ViewUtils

class ConferenceNavigationMenu(context: Context, attrs: AttributeSet?) : BottomNavigationView(context, attrs) {
    val showAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.navigation_menu_show)
    val hideAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.navigation_menu_hide)

    // Drops the chat badge from its menu item view before the state is saved.
    override fun onSaveInstanceState(): Parcelable {
        removeBadge(R.id.conference_navigation_chat)
        return super.onSaveInstanceState()
    }

    fun setNavigationMenu(navigationModel: NavigationModel) {

        // When chat is disabled, the chat item is removed from the menu rather than only having
        // its badge hidden.
        if (navigationModel.chatNavigationModel.chatEnabled) {
            val chatNavigationModel = navigationModel.chatNavigationModel
            val chatBadge = getOrCreateBadge(R.id.conference_navigation_chat)
            // Badge shows at most 3 characters
            chatBadge.maxCharacterCount = 3
            // In this branch chatEnabled is true, so the badge shows only when unreadChat is
            // non-null.
            chatBadge.isVisible = chatNavigationModel.chatBadgeVisible
            // A null count keeps any earlier number, but the line above then hides the badge.
            chatNavigationModel.unreadChat?.let { chatBadge.number = it }
        } else {
            menu.removeItem(R.id.conference_navigation_chat)
        }

        val maxInlineMenuItems = 2

        val pendingParticipantsNavigationModel = navigationModel.pendingParticipantsNavigationModel
        val pendingParticipantsBadge = getOrCreateBadge(R.id.conference_navigation_participants)
        // With a 2-character limit, a count of 12 shows as 9+.
        pendingParticipantsBadge.maxCharacterCount = maxInlineMenuItems

        // Shown only for an organizer or cohost with a non-null pending count.
        pendingParticipantsBadge.isVisible = pendingParticipantsNavigationModel.participantsBadgeVisible
        pendingParticipantsNavigationModel.pendingCounter?.let { pendingParticipantsBadge.number = it }
        if (navigationModel.visible) {
            ViewUtils.animateVisibility(this, true, showAnimation)
        } else {
            ViewUtils.animateVisibility(this, false, hideAnimation)
        }
        selectedItemId = navigationModel.selected.id
    }
}
