/*
 * Closed set of screen-share update kinds. Each is a stateless singleton, so an exhaustive `when`
 * can match them.
 */
package com.solvino.conference.meetings.pusher.model

sealed class ScreenShareUpdateType : PusherUpdateType {
    object Update : ScreenShareUpdateType()
    object ScreenShareTakeOver : ScreenShareUpdateType()
    object UpdateActiveSpeaker : ScreenShareUpdateType()
    object ScreenSharedEnded : ScreenShareUpdateType()
    object ScreenSharedStarted : ScreenShareUpdateType()
}
