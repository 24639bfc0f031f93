package com.solvino.activeconference.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solvino.R
import com.solvino.activeconference.model.ChatNavigationModel
import com.solvino.activeconference.model.NavigationModel
import com.solvino.util.toggleVisibility

class ConferenceNavigationMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BottomNavigationView(context, attrs) {

    private val animOut = AnimationUtils.loadAnimation(context, R.anim.slide_out)
    private val animIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_fade)

    /**
     * The chat badge is removed before the state is saved, so it is not restored with the view;
     * setNavigationMenu recreates it.
     */
    override fun onSaveInstanceState(): Parcelable {
        removeBadge(R.id.action_chat)
        return super.onSaveInstanceState()
    }

    fun setNavigationMenu(navigationModel: NavigationModel) {
        if (navigationModel.chatNavigationModel.chatEnabled) {
            updateChatMenu(navigationModel.chatNavigationModel)
        } else {
            // With chat disabled the item is removed from the menu, not hidden; showing chat later
            // needs the item added back.
            menu.removeItem(R.id.action_chat)
        }
        this.toggleVisibility(
            navigationModel.visible,
            if (navigationModel.visible) animIn else animOut
        )

        // Runs after the chat item may have been removed, so it must not select the chat item when
        // chat is disabled.
        this.selectedItemId = navigationModel.currentSelected
    }

    private fun updateChatMenu(chatNavigationModel: ChatNavigationModel) {
        val badgeDrawable = getOrCreateBadge(R.id.action_chat)
        // Caps the badge text at three characters; larger unread counts are shortened by the
        // badge.
        badgeDrawable.maxCharacterCount = 3
        badgeDrawable.isVisible = chatNavigationModel.chatBadgeVisible

        // A null unread count keeps the badge's previous number.
        chatNavigationModel.unreadChat?.let {
            badgeDrawable.number = it
        }
    }
}
