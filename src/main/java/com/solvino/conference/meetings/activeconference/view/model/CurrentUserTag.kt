/*
 * Fixed tags for the current user, each pairing a string resource name with a drawable icon.
 * Listener and ViewOnly are the only two, and each is a singleton.
 */
package com.solvino.conference.meetings.activeconference.view.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solvino.R

sealed class CurrentUserTag(@StringRes val name: Int, @DrawableRes val icon: Int) {
    object Listener : CurrentUserTag(R.string.attendee_list_listener_name, R.drawable.ic_ear)
    object ViewOnly : CurrentUserTag(R.string.attendee_list_view_only_name, R.drawable.ic_no_videocam)
}
