/*
 * Implements UiState as an immutable data class whose defaults describe an empty screen: idle
 * loading, no summary, no recap and both flags false.
 */
package com.solvino.conference.meetings.summary.view.model

data class SummaryUiState(
    override val loading: UiState.LoadingState = UiState.LoadingState.Idle,
    override val summary: UiState.SummaryState = UiState.SummaryState.NoSummary,
    override val recap: UiState.RecapState = UiState.RecapState.NoRecap,
    override val isRecapAccessRequestSent: Boolean = false,
    override val isCallFeedbackSubmitted: Boolean = false
) : UiState
