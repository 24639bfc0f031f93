/*
 * Bundles string resource ids for an optional title and a message with three hangup options.
 */
package com.solvino.conference.meetings.exit.model

import androidx.annotation.StringRes

data class HangupModel(
    @StringRes val title: Int?,
    @StringRes val message: Int,
    val primaryAction: HangupOption,
    val secondaryAction: HangupOption,
    val screenShareAction: HangupOption
)
