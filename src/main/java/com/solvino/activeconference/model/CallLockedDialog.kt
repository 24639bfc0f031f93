/*
 * Either shows the locked-conference dialog with its texts and button actions, or dismisses it, as
 * one state value a view can render.
 */
package com.solvino.activeconference.model

import androidx.annotation.StringRes
import com.solvino.R

/**
 * The dialog that tells the organizer a caller was kept out of the locked conference.
 */
sealed class CallLockedDialog {
    /** [unlock] and [cancel] run the listeners of its two buttons. */
    data class CallLockedDialogShow(
        @StringRes val title: Int = R.string.caller_blocked_title,
        val message: String,
        @StringRes val positiveButton: Int = R.string.unlock,
        @StringRes val negativeButton: Int = android.R.string.cancel,
        private val positiveListener: () -> Unit,
        private val negativeListener: () -> Unit
    ) : CallLockedDialog() {
        fun unlock() = positiveListener()

        fun cancel() = negativeListener()
    }

    /**
     * Carries no data, so this one shared instance stands for every dismissal.
     */
    object CallLockedDialogDismiss : CallLockedDialog()
}
