package com.solvino.activeconference.model

/**
 * Holds the state of the conference UI.
 */
sealed class ConferenceUIState {

    /**
     * No video is being rendered, so depending of the status show the different types.
     *
     * @param isOrganizer If the host is an organizer and can perform organizer actions.
     * @param isCohost If the host is a cohost and can perform cohost actions.
     * @param isViewOnly If current user is view only actor
     * @param participantName Display name of the participant
     */
    data class NoVideo(
        val details: String,
        val imageUrl: String?,
        val participantName: String,
        val status: SpeakerStatus,
        val isOrganizer: Boolean = false,
        val isCohost: Boolean = false,
        val isViewOnly: Boolean = false
    ) : ConferenceUIState()

    /**
     * No one in the room
     */
    data class EmptyRoom(
        val hideStopHoldMusic: Boolean = false,
        val shareInfo: String,
        val shareUrl: String
    ) : ConferenceUIState()

    /**
     * Screen share state
     *
     *  @param activeParticipantVideoAvailable Flag to handle activeParticipant video visibility
     *  @param activeParticipantImageUrl The image url for the active participant.
     *  @param cacheUrl The cache url to be used by screen share imageView
     *  @param hasEnded  Screenshare hasEnded flag.
     *  @param isFirst  Is presenting the screenshare first time on the screen
     *  @param sharedScreenUrl Preview of the shared screen
     *  @param showImageView  Flag to handle some views visibility
     */
    data class ScreenShare(
        val activeParticipantVideoAvailable: Boolean = false,
        val activeParticipantImageUrl: String? = null,
        val cacheUrl: String? = null,
        val hasEnded: Boolean = false,
        val isFirst: Boolean = false,
        val sharedScreenUrl: String? = null,
        val showImageView: Boolean = false,
    ) : ConferenceUIState()

    /**
     * Video is being rendered.
     */
    object Video : ConferenceUIState()

    /**
     * Loading state
     */
    object Loading : ConferenceUIState()
}
