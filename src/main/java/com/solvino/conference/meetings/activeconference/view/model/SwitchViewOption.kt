/*
 * Pairs each switchable layout with an icon, a label and the ViewType it selects. Both options are
 * singleton objects.
 */
package com.solvino.conference.meetings.activeconference.view.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solvino.R
import view.ViewType

/**
 * icon and text hold resource IDs, which the annotations check, not the drawable or string itself.
 */
sealed class SwitchViewOption(
    @DrawableRes val icon: Int,
    @StringRes val text: Int,
    val view: ViewType
) {
    object ScreenShare : SwitchViewOption(
        icon = R.drawable.uic_ic_screen_share,
        text = R.string.uic_view_share,
        view = ViewType.ScreenShare
    )

    object Grid : SwitchViewOption(
        icon = R.drawable.uic_ic_view_grid,
        text = R.string.uic_view_gallery,
        view = ViewType.Grid
    )
}
