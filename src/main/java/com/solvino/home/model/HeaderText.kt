/*
 * Header text for a conference screen, with separate variants for the user's own conference and
 * someone else's. Only the latter also carries the organizer's name.
 */
package com.solvino.home.model

import androidx.annotation.StringRes

sealed class HeaderText(@StringRes
     open val textResId: Int) {
    data class OwnConference @JvmOverloads constructor(
        @StringRes
        override val textResId: Int,
    ) : HeaderText(textResId)

    data class OthersConference @JvmOverloads constructor(
        @StringRes
        override val textResId: Int,
        val organizerName: String
    ) : HeaderText(textResId)
}
