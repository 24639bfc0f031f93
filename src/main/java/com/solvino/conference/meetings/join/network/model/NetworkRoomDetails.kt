/*
 * Carries a meeting room's join settings as plain values, including dial-in numbers and one flag
 * read from the experiment list.
 */
package com.solvino.conference.meetings.join.network.model

import com.solvino.conference.meetings.network.model.NetworkPhoneNumber

data class NetworkRoomDetails(
    val accessNumbers: List<NetworkPhoneNumber>,
    val canEnableVoiceai: Boolean,
    val canEnableRecording: Boolean,
    val chatEnabled: Boolean,
    val enableCohost: Boolean,
    val freeTimeout: Boolean,
    val meetingType: String?,
    val muteHoldMusicForOrganizer: Boolean,
    val proAccount: Boolean,
    val waitForOrganizer: Boolean,
    val holdMusic: String,
    val experiments: List<String>?
) {
    /**
     * Null experiments yields false; otherwise true only on an exact name match.
     */
    val isRemoteUnmuteSettingEnabled: Boolean
        get() = experiments?.contains("unmute_others_perms") ?: false
}
