/*
 * Maps each speaker state to the drawable for a participant's avatar background and an optional
 * overlay badge.
 */
package com.solvino.activeconference.model

import androidx.annotation.DrawableRes
import com.solvino.R
import com.solvino.conference.meetings.activeconference.view.model.ActiveParticipantBadge

/**
 * badgeShown defaults to true and badge to null, so each state sets only what differs; ViewOnly
 * alone turns badgeShown off and leaves badge null.
 */
sealed class SpeakerStatus(
    @DrawableRes val background: Int,
    val badgeShown: Boolean = true,
    val badge: ActiveParticipantBadge? = null
) {
    object Muted : SpeakerStatus(
        background = R.drawable.profile_icon_muted,
        badge = ActiveParticipantBadge(
            background = R.drawable.profile_icon_action_muted,
            image = R.drawable.ic_call_control_mute_on
        )
    )

    /**
     * Only this state sets animate on its badge, paired with an animated speaker image.
     */
    object Active : SpeakerStatus(
        background = R.drawable.profile_icon_active,
        badge = ActiveParticipantBadge(
            background = R.drawable.profile_icon_action_active,
            image = R.drawable.speaker_anim_white,
            animate = true
        )
    )

    object ViewOnly : SpeakerStatus(
        background = R.drawable.profile_icon_muted,
        badgeShown = false
    )
}
