/*
 * Video display modes, each a singleton object, plus Paused, which wraps the mode in effect before
 * pausing.
 */
package com.solvino.conference.meetings.media.video.model

sealed interface VideoState {
    /**
     * Each object overrides toString to give a readable name prefixed with VideoState:.
     */
    object Video : VideoState {
        override fun toString(): String {
            return "VideoState:Video"
        }
    }

    object MultipleVideo : VideoState {
        override fun toString(): String {
            return "VideoState:MultipleVideo"
        }
    }

    object Miro : VideoState {
        override fun toString(): String {
            return "VideoState:Miro"
        }
    }

    object Pstn : VideoState {
        override fun toString(): String {
            return "VideoState:Pstn"
        }
    }

    object ScreenShare : VideoState {
        override fun toString(): String {
            return "VideoState:ScreenShare"
        }
    }

    object None : VideoState {
        override fun toString(): String {
            return "VideoState:None"
        }
    }

    /**
     * As a data class, its generated toString embeds the wrapped state, e.g.
     * Paused(previousState=VideoState:Video).
     */
    data class Paused(val previousState: VideoState) : VideoState
}
