/*
 * Holds a title and a message, both string resource IDs, with three hangup options.
 */
package com.solvino.activeconference.model

import androidx.annotation.StringRes

data class HangupModel(
    @StringRes val title: Int,
    @StringRes val message: Int,
    val primaryAction: HangupOption,
    val secondaryAction: HangupOption,
    val screenShareAction: HangupOption
)
