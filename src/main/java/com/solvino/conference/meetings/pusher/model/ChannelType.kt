/*
 * Lists channel kinds as singleton ChannelType objects. Each one overrides toString with a fixed
 * "ChannelType:" label, so logs show the kind instead of the default class-and-hash text.
 */
package com.solvino.conference.meetings.pusher.model

/**
 * The interface is not sealed, so code elsewhere may add other implementations.
 */
interface ChannelType {
    object MeetingRoom : ChannelType {
        override fun toString(): String =
            "ChannelType:MeetingRoom"
    }

    object UniqueMeeting : ChannelType {
        override fun toString(): String =
            "ChannelType:UniqueMeeting"
    }

    object Viewer : ChannelType {
        override fun toString(): String =
            "ChannelType:Viewer"
    }

    object User : ChannelType {
        override fun toString(): String =
            "ChannelType:User"
    }

    object OwnRoom : ChannelType {
        override fun toString(): String =
            "ChannelType:OwnRoom"
    }
}
