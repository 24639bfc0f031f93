/*
 * Models the stages of leaving a meeting. None and Exiting keep the activity open, while
 * ShowSummary, ShowSummaryLater and Exit set finishActivity. Only ShowSummary and Exit fill
 * exitReason; the others leave it null.
 */
package com.solvino.conference.meetings.exit.model

import com.solvino.conference.meetings.summary.domain.model.PendingSummaryData

sealed class ExitState(val finishActivity: Boolean, val exitReason: ExitReason? = null) {

    object None : ExitState(false) {

        override fun toString(): String = "None"
    }

    object Exiting : ExitState(false) {

        override fun toString(): String = "Exiting"
    }

    /**
     * reason is also passed to the base exitReason, so callers can read it without matching on the
     * subtype.
     */
    data class ShowSummary(val summaryData: PendingSummaryData, val reason: ExitReason) : ExitState(true, reason) {

        override fun toString(): String = "ShowSummary(summaryData=$summaryData, reason=$reason)"
    }

    object ShowSummaryLater : ExitState(true) {

        override fun toString(): String = "ShowSummaryLater"
    }

    data class Exit(val reason: ExitReason) : ExitState(true, reason) {

        override fun toString(): String = "Exit(reason=$reason)"
    }
}
