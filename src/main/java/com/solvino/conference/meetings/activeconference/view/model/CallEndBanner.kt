/*
 * Sealed banner states that tell the view whether the call-end banner shows and with what text.
 * The two data variants carry a string resource plus a more-info flag, and one of them also
 * carries a time string.
 */
package com.solvino.conference.meetings.activeconference.view.model

import androidx.annotation.StringRes
import com.solvino.R

/**
 * The visible flag defaults to true, and only CallEndBannerDismiss passes false.
 */
sealed class CallEndBanner(val visible: Boolean = true) {
    data class CallEndSoonBanner(
        @StringRes val text: Int = R.string.call_end_soon_text,
        val showMoreInfo: Boolean
    ) : CallEndBanner()

    data class CallEndWthTimeBanner(
        @StringRes val text: Int = R.string.call_ends_in,
        val time: String,
        val showMoreInfo: Boolean
    ) : CallEndBanner()

    object CallEndBannerDismiss : CallEndBanner(false)
}
