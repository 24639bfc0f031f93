/*
 * Turns one participant's flags into display decisions for a call screen: which controls show,
 * whether they are enabled, and how the profile picture is dimmed or desaturated. Most values are
 * vals fixed when the object is built, while canShowMuteControl and hasntJoined are getters that
 * recompute on each read. The callbacks are optional and take the participant id.
 */
package com.solvino.activeconference.model

import com.solvino.util.CallUtil

data class ParticipantModel(
    val details: String,
    val displayName: String,
    val id: String,
    val profilePictureUrl: String,
    val isCohost: Boolean = false,
    val isOrganizer: Boolean = false,
    val isViewOnly: Boolean = false,
    val isVoip: Boolean = true,
    val participantType: ParticipantType = ParticipantType.PARTICIPANT,
    val startDate: Long = 0L,
    private val isMine: Boolean = false,
    private val isMineOrCohost: Boolean = false,
    private val isMuted: Boolean = false,
    private val isSpeaking: Boolean = false,
    val addOrRemoveCohost: ((participantId: String, addAsCohost: Boolean) -> Unit)? = null,
    val hangup: ((participantId: String) -> Unit)? = null,
    val mute: ((participantId: String, muted: Boolean) -> Unit)? = null,
    val openProfile: ((participantId: String) -> Unit)? = null,
    val isCohostEnabled: Boolean,
    val isCallModerated: Boolean,
    val isMe: Boolean
) {
    /**
     * The cohost option appears only for a VoIP participant who is neither organizer nor
     * view-only, and only when isMine and isCohostEnabled are both true.
     */
    val canShowCohost =
        this.isMine && !this.isOrganizer && !this.isViewOnly && this.isVoip && this.isCohostEnabled

    private val isNotDummyOrganizer get() = this.participantType != ParticipantType.DUMMY_ORGANIZER

    // region Controls
    val canShowControls = this.isNotDummyOrganizer

    /**
     * Hidden for the dummy organizer and for mobile viewers
     */
    val canShowSocialProfile =
        this.isNotDummyOrganizer && this.participantType != ParticipantType.VIEWER_MOBILE

    /**
     * The mute control is enabled for the local participant, for hosts/cohosts, in unmoderated
     * calls, or while the participant is not muted
     */
    val isMuteEnabled = this.isMe || this.isMineOrCohost || !this.isCallModerated || !this.isMuted

    /**
     * In a moderated call, a participant who is neither me nor mine-or-cohost shows the control
     * only while muted, so isMuted=false there gives false.
     */
    private val canShowMuteControl
        get() = !this.isViewOnly && this.isNotDummyOrganizer && (this.isMe || this.isMineOrCohost || !this.isCallModerated || this.isMuted)

    val showMute = this.canShowMuteControl

    val canSpeak = !this.isViewOnly

    val canHangup = this.isNotDummyOrganizer && this.isMineOrCohost

    val isParticipantMuted = this.canShowMuteControl && this.isMuted

    val isParticipantSpeaking = this.canSpeak && this.isSpeaking
    // endregion

    // region Profile Picture/Overlay
    val profilePictureAlpha =
        if (this.participantType != ParticipantType.DUMMY_ORGANIZER && !this.isViewOnly) 1f else 0.3f

    val showProfileOverlay = this.isNotDummyOrganizer && (this.isMuted || this.isSpeaking)

    /**
     * This is read live each time, but profilePictureSaturation copies it once at construction; a
     * dummy organizer counts as not joined if it is not mine or CallUtil.isConnectingToVoip()
     * returns false.
     */
    val hasntJoined
        get() = (this.participantType == ParticipantType.DUMMY_ORGANIZER) && (!this.isMine || !CallUtil.isConnectingToVoip())

    val profilePictureSaturation = if (this.hasntJoined) 0f else 1f
    // endregion
}
