/*
 * Shows a prompt card asking the user to upgrade, inside a list driven by UberAdapter. The factory
 * inflates the summary_upgrade_prompt layout and the constructor fills it in straight away. The
 * timeLimitReached flag picks between two pairs of title and description strings. Tapping the
 * upgrade view passes control to the supplied ConferenceSummaryInterface.
 */
package com.solvino.viewholder

import android.view.View
import android.view.ViewGroup

import com.solvino.R
import com.solvino.SolviNo
import com.solvino.adapter.UberAdapter
import com.solvino.interfaces.ConferenceSummaryInterface
import com.solvino.layout.UberTextView

/**
 * The constructor is private, so callers go through instantiate, which inflates the view first.
 */
class SummaryUpgradePromptViewHolder private constructor(uber: SolviNo,
                                                         itemView: View,
                                                         adapter: UberAdapter<*>,
                                                         timeLimitReached: Boolean,
                                                         conferenceSummaryInterface: ConferenceSummaryInterface)
    : UberViewHolder(uber, itemView, adapter) {

    companion object {
        /**
         * Inflates the layout into parent and returns a holder that is already bound.
         */
        fun instantiate(uber: SolviNo,
                        adapter: UberAdapter<*>,
                        parent: ViewGroup,
                        timeLimitReached: Boolean,
                        conferenceSummaryInterface: ConferenceSummaryInterface): SummaryUpgradePromptViewHolder {
            val view = UberViewHolder.createView(parent, R.layout.summary_upgrade_prompt)
            return SummaryUpgradePromptViewHolder(uber, view, adapter, timeLimitReached, conferenceSummaryInterface)
        }
    }

    init {
        val title = itemView.findViewById<UberTextView>(R.id.title)
        // When timeLimitReached is true, the time-limit title and description are used. Otherwise
        // the general upgrade text is shown.
        title.text = uber.getString(if (timeLimitReached) R.string.summary_upgrade_time_limit_title else R.string.summary_upgrade_title)

        val description = itemView.findViewById<UberTextView>(R.id.description)
        description.text = uber.getString(if (timeLimitReached) R.string.summary_upgrade_time_limit_description else R.string.summary_upgrade_description)

        itemView.findViewById<UberTextView>(R.id.upgrade)
            .setOnClickListener {
                // The holder opens no dialog itself. It only asks the interface to show the
                // upgrade dialog.
                conferenceSummaryInterface.showUpgradeDialogFragment()
            }
    }
}
