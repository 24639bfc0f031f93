package com.solvino.adapter

import android.app.Activity
import android.view.ViewGroup

import com.solvino.interfaces.AdapterObject
import com.solvino.interfaces.ConferenceSummaryInterface
import com.solvino.interfaces.SummaryItem
import com.solvino.objects.summary.SummaryInfo
import com.solvino.objects.summary.SummaryParticipantItem
import com.solvino.objects.summary.SummaryRatingsFeedback
import com.solvino.objects.summary.SummaryThankYouBanner
import com.solvino.viewholder.SummaryInfoViewHolder
import com.solvino.viewholder.SummaryItemViewHolder
import com.solvino.viewholder.SummaryParticipantItemViewHolder
import com.solvino.viewholder.SummaryRatingsFeedbackViewHolder
import com.solvino.viewholder.SummaryThankYouBannerViewHolder
import com.solvino.viewholder.SummaryUpgradePromptViewHolder
import com.solvino.viewholder.UberViewHolder

/**
 * Lists summary rows for one conference; each row's viewType picks its holder, and the types
 * used here must match those the row objects report.
 */
class SummaryAdapter(
    activity: Activity,
    private val conferenceSummaryInterface: ConferenceSummaryInterface
) : UberAdapter<AdapterObject>(activity) {

    override fun setData(data: List<AdapterObject?>) {
        this.data = data
        
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UberViewHolder {
        return when (viewType) {
            AdapterObject.SUMMARY_INFO -> SummaryInfoViewHolder.instantiate(uber, this, parent, activity, conferenceSummaryInterface)
            // Transcript and recording share one holder, which is told the type when bound.
            AdapterObject.SUMMARY_TRANSCRIPT, AdapterObject.SUMMARY_RECORDING -> SummaryItemViewHolder.instantiate(uber, this, parent, conferenceSummaryInterface)
            AdapterObject.SUMMARY_RATING_FEEDBACK -> SummaryRatingsFeedbackViewHolder.instantiate(uber, this, parent, activity, conferenceSummaryInterface)
            AdapterObject.SUMMARY_PARTICIPANT_ITEM -> SummaryParticipantItemViewHolder.instantiate(uber, this, parent)
            AdapterObject.SUMMARY_THANK_YOU_BANNER -> SummaryThankYouBannerViewHolder.instantiate(uber, this, parent)
            AdapterObject.SUMMARY_UPGRADE_PROMPT_TIME_LIMIT_REACHED, AdapterObject.SUMMARY_UPGRADE_PROMPT -> SummaryUpgradePromptViewHolder.instantiate(uber, this, parent, viewType == AdapterObject.SUMMARY_UPGRADE_PROMPT_TIME_LIMIT_REACHED, conferenceSummaryInterface)
            else -> throw Exception("Invalid view type in SummaryAdapter")
        }
    }

    /**
     * The thank-you banner and upgrade prompt types get no binding here, so those holders show
     * only what they set up when created.
     */
    override fun onBindViewHolder(holder: UberViewHolder, position: Int) {
        when (getItemViewType(position)) {
            AdapterObject.SUMMARY_INFO -> {
                val summaryInfo = data[position] as SummaryInfo
                (holder as? SummaryInfoViewHolder)?.setData(summaryInfo)
            }
            AdapterObject.SUMMARY_TRANSCRIPT, AdapterObject.SUMMARY_RECORDING -> {
                // The cast fails if a row reporting either type does not implement SummaryItem; the
                // same holds for each cast below.
                val summaryItem = data[position] as SummaryItem
                (holder as? SummaryItemViewHolder)?.setData(summaryItem, getItemViewType(position))
            }
            AdapterObject.SUMMARY_RATING_FEEDBACK -> {
                val summaryRatings = data[position] as SummaryRatingsFeedback
                (holder as? SummaryRatingsFeedbackViewHolder)?.setData(summaryRatings)
            }
            AdapterObject.SUMMARY_PARTICIPANT_ITEM -> {
                val summaryParticipantItem = data[position] as SummaryParticipantItem
                (holder as? SummaryParticipantItemViewHolder)?.setData(summaryParticipantItem)
            }
        }
    }

    /**
     * Set the title.
     */
    fun setConferenceTitle(title: String) {
        // Stops at the first info row, so only one info row is ever retitled.
        for (index in 0 until itemCount) {
            getItem(index)?.apply {
                if (viewType == AdapterObject.SUMMARY_INFO) {
                    val summaryInfo = this as SummaryInfo?
                    summaryInfo?.also {
                        it.title = title
                        notifyItemChanged(index)
                    }
                    // Returns even when the cast gives null, so a later info row is never
                    // tried.
                    return
                }
            }
        }
    }

    /**
     * Add the thank you banner to the beginning of the summary items.
     */
    fun showThankYouBanner() {
        val summaryThankYouBanner = SummaryThankYouBanner()
        // Inserting at 0 moves every other row down by one, so a position taken before this call
        // no longer points at the same row.
        data.add(0, summaryThankYouBanner)
        notifyItemInserted(0)
    }

    /**
     * Show or remove the ratings and feedback form; returns its position, or -1 if absent.
     */
    fun updateRatingsFeedbackVisibility(show: Boolean): Int {
        // Only the first ratings and feedback row is changed or removed.
        for (index in 0 until itemCount) {
            getItem(index)?.apply {
                if (viewType == AdapterObject.SUMMARY_RATING_FEEDBACK) {
                    if (show) {
                        val summaryRatingsFeedback = this as SummaryRatingsFeedback?
                        summaryRatingsFeedback?.setShowFeedbackForm(true)
                        notifyItemChanged(index)
                    } else {
                        // Removing while looping is allowed only because the method returns just
                        // after; going on would skip the row that moves into this index.
                        data.removeAt(index)
                        notifyItemRemoved(index)
                    }
                    return index
                }
            }
        }
        // -1 means no ratings and feedback row was found, so nothing changed.
        return -1
    }
}
