/*
 * Conversation screen state, which holds only its list of conversation items.
 */
package com.solvino.conference.meetings.chat.view.model

data class ConversationUiState(
    val items: List<ConversationItem>
)
