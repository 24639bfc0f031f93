package com.solvino.conference.meetings.join.data.model

// All of the settings for joining a call.
data class JoinCallSettings(
    val isHugeMeeting: Boolean = false,

    val isMuted: Boolean,
    var isUpdating: Boolean = false,
    val isVideoOff: Boolean,
    val isViewOnly: Boolean,
    var joinedAs: JoinMode,

    val upswitchSettings: UpswitchSettings? = null,
    val switchingFrom: String? = null,
    var callName: String? = null,
    var phoneNumber: String? = null
)
