/*
 * Viewer admission states, each tied to a string that toString returns and fromString maps back.
 */
package com.solvino.conference.meetings.data.model

enum class ViewerState(private val state: String) {
    Pending("pending"),
    Admitted("admitted");

    override fun toString() = state

    companion object {
        private val map = values().associateBy(ViewerState::state)
        /**
         * Any unrecognized string falls back to Admitted rather than null.
         */
        internal fun fromString(state: String) = map[state] ?: ViewerState.Admitted
    }
}
