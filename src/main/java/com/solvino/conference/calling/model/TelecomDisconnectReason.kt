/*
 * Enumerates two disconnect reasons; ordinals follow declaration order, so USER_DISCONNECT is 0.
 */
package com.solvino.conference.calling.model

enum class TelecomDisconnectReason {
    USER_DISCONNECT,
    CONNECTION_DISPOSED
}
