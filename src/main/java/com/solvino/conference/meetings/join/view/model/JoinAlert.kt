/*
 * Join alert: a toast with a message, defaulting to generic_error, plus log text, or a titled
 * dialog.
 */
package com.solvino.conference.meetings.join.view.model

import com.solvino.R

sealed class JoinAlert {
    data class Toast(
        val message: Int = R.string.generic_error,
        val logMessage: String
    ) : JoinAlert()

    data class Dialog(
        val title: Int,
        val message: Int
    ) : JoinAlert()
}
