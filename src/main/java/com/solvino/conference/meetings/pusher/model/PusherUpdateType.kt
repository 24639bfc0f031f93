/*
 * Sealed marker type whose implementations must sit in this module and package.
 */
package com.solvino.conference.meetings.pusher.model

sealed interface PusherUpdateType
