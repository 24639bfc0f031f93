/*
 * Enumerates presence states and turns each into display data: a localized label, a text color
 * resolved from a theme attribute, and a PresenceDisplayModel variant built from that label.
 * toDTModel calls getPresenceLabel, so NONE, which has no label, yields null from both.
 */
package com.garbeno.coreui.domain.model

import android.annotation.SuppressLint
import android.content.res.Resources
import com.garbeno.coreui.R
import com.garbeno.coreui.designsystem.PresenceDisplayModel
import com.garbeno.coreui.theme.ThemeColorResolver

/**
 * Presence states information of the user's presence.
 */
enum class PresenceState {
    /** string no-op, not shown in UI */
    NONE,

    ONLINE, OFFLINE, BUSY,
    DND,          // Do Not Disturb
    IN_MEETING, ON_CALL,
    ON_VIDEO_CALL, ON_UC;

    /**
     * The when has no else branch, so a new constant will not compile until it gets a label here;
     * only NONE returns null.
     */
    @SuppressLint("PrivateResource")
    fun getPresenceLabel(resources: Resources): String? {
        return when (this) {
            NONE -> null
            ONLINE -> resources.getString(R.string.presence_state_online)
            OFFLINE -> resources.getString(R.string.presence_state_offline)
            BUSY -> resources.getString(R.string.presence_state_busy)
            DND -> resources.getString(R.string.presence_state_do_not_disturb)
            IN_MEETING -> resources.getString(R.string.presence_state_in_a_meeting)
            ON_CALL -> resources.getString(R.string.presence_state_on_call)
            ON_VIDEO_CALL -> resources.getString(R.string.presence_state_on_video_call)
            ON_UC -> resources.getString(R.string.presence_state_on_uc)
        }
    }

    /**
     * Four states share the plain color, four share the active color and IN_MEETING has its own;
     * BUSY, for example, resolves presenceTextColor.
     */
    fun getPresenceTextColor(theme: Resources.Theme): Int {
        val attrResId = when (this) {
            ONLINE, BUSY, OFFLINE, NONE -> R.attr.presenceTextColor
            ON_CALL, DND, ON_UC, ON_VIDEO_CALL -> R.attr.presenceActiveTextColor
            IN_MEETING -> R.attr.presenceInMeetingTextColor
        }
        return ThemeColorResolver.resolveColor(theme, attrResId)
    }

    fun toDTModel(resources: Resources): PresenceDisplayModel? {
        val label = getPresenceLabel(resources)
        if (label == null) return null
        return when (this) {
            ONLINE -> PresenceDisplayModel.Online(label)
            // BUSY maps to Active here, although its text color is the plain one.
            ON_CALL, BUSY, DND, ON_UC, ON_VIDEO_CALL ->
                PresenceDisplayModel.Active(label)

            IN_MEETING -> PresenceDisplayModel.InMeeting(label)
            OFFLINE -> PresenceDisplayModel.Offline(label)
            NONE -> null
        }
    }
}
