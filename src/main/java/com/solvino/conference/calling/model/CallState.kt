/*
 * Closed set of call states, where only Failed carries a value: an integer reason.
 */
package com.solvino.conference.calling.model

sealed class CallState {
    object None : CallState()
    object Calling : CallState()
    object Connected : CallState()
    data class Failed(val reason: Int): CallState()
    object Hangup: CallState()

}
