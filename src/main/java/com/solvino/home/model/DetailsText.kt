/*
 * Pairs a string resource id with a list of text strings.
 */
package com.solvino.home.model

import androidx.annotation.StringRes

data class DetailsText(
    @StringRes val textResId: Int,
    val text: List<String>
)
