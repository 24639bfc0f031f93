/*
 * Lists the two actions, Emoji and FreeTimeout, that a push update can be marked with.
 */
package com.solvino.conference.meetings.pusher.model

/**
 * The action a decoded push update carries beside its raw type string.
 */
enum class PusherAction {
    Emoji,
    FreeTimeout
}
