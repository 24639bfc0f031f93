/*
 * Maps each speaker state to a row background drawable and an optional badge. The three states are
 * singleton objects, so they can be matched by type or compared by identity.
 */
package com.solvino.conference.meetings.activeconference.view.model

import androidx.annotation.DrawableRes
import com.solvino.R

/**
 * badgeShown defaults to true, so any state that omits it shows its badge.
 */
sealed class SpeakerStatus(
    @DrawableRes val background: Int,
    val badgeShown: Boolean = true,
    val badge: ActiveParticipantBadge? = null
) {

    /**
     * Sets animate to true, while Muted leaves it at the badge's default.
     */
    object Active : SpeakerStatus(
        background = R.drawable.uic_bg_participant_active,
        badge = ActiveParticipantBadge(
            image = R.drawable.uic_ic_speaker,
            background = R.drawable.uic_bg_badge_active,
            animate = true
        )
    )

    object Muted : SpeakerStatus(
        background = R.drawable.uic_bg_participant_muted,
        badge = ActiveParticipantBadge(
            image = R.drawable.uic_ic_speaker_muted,
            background = R.drawable.uic_bg_badge_muted
        )
    )

    /**
     * Uses Muted's background but hides the badge and leaves it null.
     */
    object ViewOnly : SpeakerStatus(
        background = R.drawable.uic_bg_participant_muted,
        badgeShown = false
    )
}
