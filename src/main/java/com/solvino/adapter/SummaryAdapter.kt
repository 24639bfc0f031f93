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
 * Lists summary rows for one conference; each row's viewType picks its holder, and the numbers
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
            80 -> SummaryInfoViewHolder.instantiate(uber, this, parent, activity, conferenceSummaryInterface)
            // Types 81 and 82 share one holder, which is told the type when bound.
            81, 82 -> SummaryItemViewHolder.instantiate(uber, this, parent, conferenceSummaryInterface)
            83 -> SummaryRatingsFeedbackViewHolder.instantiate(uber, this, parent, activity, conferenceSummaryInterface)
            84 -> SummaryParticipantItemViewHolder.instantiate(uber, this, parent)
            85 -> SummaryThankYouBannerViewHolder.instantiate(uber, this, parent)
            // 86 and 87 are the two upgrade prompt variants
            86, 87 -> SummaryUpgradePromptViewHolder.instantiate(uber, this, parent, viewType == 86, conferenceSummaryInterface)
            else -> throw Exception("Invalid view type in SummaryAdapter")
        }
    }

    /**
     * Types 85, 86 and 87 get no binding here, so those holders show only what they set up when
     * created.
     */
    override fun onBindViewHolder(holder: UberViewHolder, position: Int) {
        when (getItemViewType(position)) {
            80 -> {
                val summaryInfo = data[position] as SummaryInfo
                (holder as? SummaryInfoViewHolder)?.setData(summaryInfo)
            }
            81, 82 -> {
                // The cast fails if a row reporting 81 or 82 does not implement SummaryItem; the
                // same holds for each cast below.
                val summaryItem = data[position] as SummaryItem
                (holder as? SummaryItemViewHolder)?.setData(summaryItem, getItemViewType(position))
            }
            83 -> {
                val summaryRatings = data[position] as SummaryRatingsFeedback
                (holder as? SummaryRatingsFeedbackViewHolder)?.setData(summaryRatings)
            }
            84 -> {
                val summaryParticipantItem = data[position] as SummaryParticipantItem
                (holder as? SummaryParticipantItemViewHolder)?.setData(summaryParticipantItem)
            }
        }
    }

    /**
     * Set the title.
     */
    fun setConferenceTitle(title: String) {
        // Stops at the first row of type 80, so only one info row is ever retitled.
        for (index in 0 until itemCount) {
            getItem(index)?.apply {
                if (viewType == 80) {
                    val summaryInfo = this as SummaryInfo?
                    summaryInfo?.also {
                        it.title = title
                        notifyItemChanged(index)
                    }
                    // Returns even when the cast gives null, so a later type 80 row is never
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
        // Only the first row of type 83 is changed or removed.
        for (index in 0 until itemCount) {
            getItem(index)?.apply {
                if (viewType == 83) {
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
        // -1 means no row of type 83 was found, so nothing changed.
        return -1
    }
}
