/*
 * Models each screen the active conference view can show as one subclass of a sealed state, so
 * consumers can branch exhaustively over them. Every state hands a ControlState to the base class,
 * which exposes it uniformly as controlState; most subclasses take it as a constructor field,
 * while Exiting and Tv fix it. Tv alone is Parcelable, written and read by hand in a fixed field
 * order that both sides must keep in step.
 */
package com.solvino.conference.meetings.activeconference.view.model

import android.os.Parcel
import android.os.Parcelable
import com.garbeno.switchrtc.media.video.VideoSinkProxy

sealed class ConferenceUiState(
    val controlState: ControlState
) {

    /**
     * Visibility of the call controls and of the view-only mode warning.
     */
    data class ControlState(
        val isControlsShown: Boolean = true,
        val viewOnlyModeWarningShown: Boolean = false
    )

    data class ActiveVideo(
        val sinkProxy: VideoSinkProxy?,
        val hasVideo: Boolean,
        val speakerInfo: SpeakerInfoModel,
        val speakerInfoVisible: Boolean,
        val controls: ControlState
    ) : ConferenceUiState(controls)

    /**
     * Passes ControlState(true), so controls are shown and the view-only warning is hidden while
     * exiting.
     */
    object Exiting : ConferenceUiState(ControlState(true)) {
        /**
         * Replaces the default identity-based text of an object so logs show a readable name.
         */
        override fun toString(): String = "Exiting"
    }

    data class MultipleVideo(
        val participantCount: Int,
        val cards: List<VideoCardModel> = emptyList(),
        val controls: ControlState
    ) : ConferenceUiState(controls)

    enum class LoadingType {
        TV, INITIAL_LOADING, ACTIVE_VIDEO_PARTICIPANT, MULTIPLE_VIDEO_PARTICIPANT
    }

    /**
     * Declared as a member extension, so it is callable only where a ConferenceUiState is the
     * implicit receiver; true for the two participant loading types, false for TV and
     * INITIAL_LOADING.
     */
    fun LoadingType.isLoadingParticipant(): Boolean {
        return this == LoadingType.ACTIVE_VIDEO_PARTICIPANT || this == LoadingType.MULTIPLE_VIDEO_PARTICIPANT
    }

    data class Loading(
        val type: LoadingType = LoadingType.INITIAL_LOADING,
        val controls: ControlState = ControlState()
    ) : ConferenceUiState(controls)

    enum class ScreenShareState {
        START, END, UPDATE
    }

    /**
     * Both availability flags default from their nullable strings but may be passed explicitly,
     * and they are parceled as stored rather than recomputed; controls are always hidden via
     * ControlState(false).
     */
    data class Tv(
        val activeParticipantName: String?,
        val activeParticipantAvailable: Boolean = activeParticipantName != null,
        val cameraTrackingOn: Boolean? = null,
        val isMute: Boolean,
        val isVideoOff: Boolean,
        val meetingName: String?,
        val meetingNameVisible: Boolean = meetingName != null,
        val tvName: String?,
        val volume: Int,
    ) : ConferenceUiState(ControlState(false)), Parcelable {

        override fun describeContents() = 0

        /**
         * Field order here must match createFromParcel exactly; cameraTrackingOn takes one int
         * when null and two otherwise, e.g. false writes 1 then 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeString(activeParticipantName)
            writeInt(if (activeParticipantAvailable) 1 else 0)
            // A null flag is written alone; otherwise a presence marker precedes the value
            if (cameraTrackingOn == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (cameraTrackingOn) 1 else 0)
            }
            writeInt(if (isMute) 1 else 0)
            writeInt(if (isVideoOff) 1 else 0)
            writeString(meetingName)
            writeInt(if (meetingNameVisible) 1 else 0)
            writeString(tvName)
            writeInt(volume)
        }

        class Creator : Parcelable.Creator<Tv> {
            /**
             * Named arguments are evaluated in source order, so the reads happen in the written
             * sequence; the second readInt for cameraTrackingOn runs only when the presence marker
             * is nonzero.
             */
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Tv(
                    activeParticipantName = readString(),
                    activeParticipantAvailable = readInt() != 0,
                    cameraTrackingOn = if (readInt() == 0) null else readInt() != 0,
                    isMute = readInt() != 0,
                    isVideoOff = readInt() != 0,
                    meetingName = readString(),
                    meetingNameVisible = readInt() != 0,
                    tvName = readString(),
                    volume = readInt(),
                )
            }

            override fun newArray(size: Int): Array<Tv?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Exposes CREATOR as a static field, which Android's Parcelable machinery requires in
             * order to rebuild Tv instances.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Tv> = Creator()
        }
    }

    data class HugeMeetingStreaming(
        val streamUrl: String,
        val cookie: String?,
        val controls: ControlState,
        val name: String?
    ) : ConferenceUiState(controls)

    data class EmptyRoom(
        val viewControlsShown: Boolean = true,
        val shareInfo: String,
        val shareUrl: String,
        val controls: ControlState
    ) : ConferenceUiState(controls) {
        /**
         * Leaves shareInfo and shareUrl out of the printed text, unlike the generated data-class
         * toString.
         */
        override fun toString(): String {
            return "EmptyRoom (viewControlsShown=$viewControlsShown, controls=$controls)"
        }
    }

    /**
     * Every parameter has a default, so ScreenShare() alone yields an updating share with the PiP
     * view shown and no sinks attached.
     */
    data class ScreenShare(
        val showPipView: Boolean = true,
        val activeParticipantImage: ProfilePicture? = null,
        val activeParticipantSinkProxy: VideoSinkProxy? = null,
        val screenShareSinkProxy: VideoSinkProxy? = null,
        val state: ScreenShareState = ScreenShareState.UPDATE,
        val resetZoom: Boolean = false,
        val controls: ControlState = ControlState()
    ) : ConferenceUiState(controls)

    data class MiroBoardShare(
        val activeParticipantVideoAvailable: Boolean = false,
        val activeMiroBoardAccessLink: String? = null,
        val activeParticipantSinkProxy: VideoSinkProxy? = null,
        val hasEnded: Boolean = false,
        val controls: ControlState

    ) : ConferenceUiState(controls)
}
