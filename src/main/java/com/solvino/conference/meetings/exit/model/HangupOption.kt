/*
 * Pairs a label string resource with a callback; visible defaults to true.
 */
package com.solvino.conference.meetings.exit.model

import androidx.annotation.StringRes

data class HangupOption(
    @StringRes val text: Int,
    val visible: Boolean = true,
    val action: () -> Unit,
)
