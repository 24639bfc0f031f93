/*
 * Holds a string-resource label, a visibility flag that defaults to true, and a callback.
 */
package com.solvino.activeconference.model

import androidx.annotation.StringRes

data class HangupOption(
    @StringRes val text: Int,
    val visible: Boolean = true,
    val action: () -> Unit
)
