/*
 * Maps notify-level strings to enum values through a lookup built once.
 */
package com.garbeno.core.domain.model

enum class NotifyState(val state: String) {
    ALWAYS("always"),
    MENTION("mention");

    companion object {
        private val map = NotifyState.values().associateBy(NotifyState::state)
        /**
         * Any unmatched string defaults to MENTION.
         */
        internal fun fromString(state: String) : NotifyState = map[state] ?: MENTION
    }
}
