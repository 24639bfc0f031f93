package com.solvino.activeconference.model

import androidx.annotation.StringRes
import com.solvino.R

/**
 * The countdown banner of a free conference nearing its time limit; CallEndBannerDismiss hides it.
 */
sealed class CallEndBanner(val visible: Boolean = true) {
    data class CallEndSoonBanner(
        @StringRes val text: Int = R.string.call_end_soon_text,
        val showMoreInfo: Boolean
    ) : CallEndBanner()

    /** [time] is the time left, already formatted, shown through [text]. */
    data class CallEndWthTimeBanner(
        @StringRes val text: Int = R.string.call_ends_in,
        val time: String,
        val showMoreInfo: Boolean
    ) : CallEndBanner()

    object CallEndBannerDismiss : CallEndBanner(false)
}
