/*
 * Models the summary screen as three sealed sub-states plus two flags that implementers supply;
 * the isRefreshing and isLoading checks come from the loading sub-state alone. Only Loading
 * carries a message, and only Loaded carries the call summary, the admin flag and the item list.
 */
package com.solvino.conference.meetings.summary.view.model

import access.AccessState
import com.solvino.conference.meetings.summary.data.model.CallSummary
import kotlinx.collections.immutable.ImmutableList

sealed interface UiState {
    val loading: LoadingState
    val summary: SummaryState
    val recap: RecapState
    val isRecapAccessRequestSent: Boolean
    val isCallFeedbackSubmitted: Boolean

    /**
     * Refreshing and Loading are separate cases, so at most one of these two checks is true at a
     * time, and Idle makes both false.
     */
    val isRefreshing: Boolean
        get() = loading is LoadingState.Refreshing

    val isLoading: Boolean
        get() = loading is LoadingState.Loading

    sealed interface LoadingState {
        object Idle : LoadingState

        object Refreshing : LoadingState

        data class Loading(val message: String) : LoadingState
    }

    sealed interface SummaryState {
        object NoSummary : SummaryState

        object Error : SummaryState

        data class Loaded(
            val callSummary: CallSummary,
            val isMeetingAdmin: Boolean,
            val data: ImmutableList<SummaryItem>
        ) : SummaryState
    }

    sealed interface RecapState {
        object NoRecap : RecapState

        object SendingRecapAccessRequest : RecapState

        object ReadyToSendRecapAccessRequest : RecapState

        data class Ready(val accessState: AccessState = AccessState.Unknown) : RecapState

        object Generating : RecapState
    }
}
