/*
 * Holds the free-plan timeout notice content. Only onClose has no default, so every caller must
 * supply the close action.
 */
package com.solvino.home.model

import androidx.annotation.StringRes
import com.solvino.R

data class FreeTimeoutModel(
    @StringRes val title: Int = R.string.free_title,
    @StringRes val message: Int = R.string.free_description,
    val upgradeUrl: String = "https://www.meetings.example/pricing",
    val onClose: () -> Unit
)
