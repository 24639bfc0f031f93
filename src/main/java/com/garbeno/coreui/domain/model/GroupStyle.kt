package com.garbeno.coreui.domain.model

import androidx.annotation.ColorRes

/**
 * Both values are colour resource IDs, not resolved colours, and the caller chooses between light
 * and dark. Each style defines both values.
 */
enum class GroupStyle(
    @ColorRes val lightBackgroundColor: Int,
    @ColorRes val darkBackgroundColor: Int,
) {
    STYLE_1(
        lightBackgroundColor = 2131099743,
        darkBackgroundColor = 2131099742,
    ),
    STYLE_2(
        lightBackgroundColor = 2131099745,
        darkBackgroundColor = 2131099744,
    ),
    STYLE_3(
        lightBackgroundColor = 2131099747,
        darkBackgroundColor = 2131099746,
    ),
    STYLE_4(
        lightBackgroundColor = 2131099749,
        darkBackgroundColor = 2131099748,
    ),
    STYLE_5(
        lightBackgroundColor = 2131099751,
        darkBackgroundColor = 2131099750,
    ),
    STYLE_6(
        lightBackgroundColor = 2131099753,
        darkBackgroundColor = 2131099752,
    )
}
