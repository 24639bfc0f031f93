/*
 * Lists connection states: none, connecting, or one of three connected modes.
 */
package com.solvino.activeconference.model

enum class ConferenceState {
    NONE,
    CONNECTING,
    CONNECTED_BY_VOIP,
    CONNECTED_AS_VIEW_ONLY,
    CONNECTED_BY_PSTN
}
