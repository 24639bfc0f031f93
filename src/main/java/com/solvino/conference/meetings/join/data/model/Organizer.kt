/*
 * Carries a meeting organizer's profile, contact numbers and feature flags; only pin is mutable,
 * so it can be set after construction.
 */
package com.solvino.conference.meetings.join.data.model

/**
 * Every parameter has a default, so Organizer() yields empty strings, nulls and false flags;
 * equals and hashCode include pin.
 */
data class Organizer (
    val id: String = "", // organizer id
    val displayName: String = "",
    val firstName: String = "",
    val imageUrl: String? = null,
    val initials: String? = null,
    val detailString: String = "",
    val displayPhoneNumber: String = "",
    val displayAlternatePhoneNumber: String? = null,
    val nonFormattedPhoneNumber: String = "",
    val sipUri: String? = null,
    val enableChat: Boolean = false,
    val enableCohost: Boolean = false,
    val enableRecording: Boolean = false,
    val enableVoiceai: Boolean = false,
    val enableRemoteUnmuteSetting: Boolean = false,
    val muteHoldMusicForOrganizer: Boolean = false,
    val holdMusic: String? = null,
    val roomPath: String = "",
    var pin: String = "",
    val pinRequired: Boolean = false,
    val organizerPin: String? = null,
    val isPro: Boolean = false,
    val freeTimeout: Boolean = false

)
