/*
 * Pairs each of six group styles with two color resource ids, one for a light background and one
 * for a dark background.
 */
package com.garbeno.coreui.domain.model

import androidx.annotation.ColorRes
import com.garbeno.coreui.R

/**
 * Both fields are resource references that still need resolving; the enum does not choose between
 * them, so the caller picks one for the current theme.
 */
enum class GroupStyle(
    @ColorRes val lightBackgroundColor: Int,
    @ColorRes val darkBackgroundColor: Int,
) {
    STYLE_1(
        lightBackgroundColor = R.color.group_style_1_light_bg,
        darkBackgroundColor = R.color.group_style_1_dark_bg,
    ),
    STYLE_2(
        lightBackgroundColor = R.color.group_style_2_light_bg,
        darkBackgroundColor = R.color.group_style_2_dark_bg,
    ),
    STYLE_3(
        lightBackgroundColor = R.color.group_style_3_light_bg,
        darkBackgroundColor = R.color.group_style_3_dark_bg,
    ),
    STYLE_4(
        lightBackgroundColor = R.color.group_style_4_light_bg,
        darkBackgroundColor = R.color.group_style_4_dark_bg,
    ),
    STYLE_5(
        lightBackgroundColor = R.color.group_style_5_light_bg,
        darkBackgroundColor = R.color.group_style_5_dark_bg,
    ),
    STYLE_6(
        lightBackgroundColor = R.color.group_style_6_light_bg,
        darkBackgroundColor = R.color.group_style_6_dark_bg,
    )
}
