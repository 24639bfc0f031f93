/*
 * Defines the closed set of row kinds shown in a meeting's participant list: section headers, a
 * separator, a streamer count row, full participant rows, TV participants, and pending or
 * requested speakers and viewers. Row kinds carry their own action lambdas, so whoever builds the
 * list wires the callbacks into each item before display.
 */
package com.solvino.conference.meetings.participants.model

import androidx.annotation.StringRes
import com.solvino.conference.meetings.activeconference.view.model.ProfilePicture
import com.solvino.conference.meetings.data.model.Listener
import com.solvino.conference.meetings.data.model.ModerationRole
import com.solvino.conference.meetings.data.model.ModerationState

sealed interface ParticipantItem {
    /**
     * Only Header, PendingHeader and ParticipantsHeader override this to true; all other row kinds
     * report false.
     */
    fun isHeader(): Boolean = false

    data class Header(
        @StringRes val titleRes: Int,
        val count: Int
    ) : ParticipantItem {
        override fun isHeader() = true
    }

    /**
     * admitAll is a constructor property, so it takes part in equals and hashCode, and lambdas
     * compare by reference, so rebuilding the header with a new lambda makes it unequal.
     */
    data class PendingHeader(
        @StringRes val titleRes: Int,
        val quantity: Int,
        val admitAll: (Boolean) -> Unit
    ) : ParticipantItem {
        override fun isHeader() = true
    }

    /**
     * A plain class, not a data class, so two StreamerRow instances with the same count are still
     * unequal.
     */
    class StreamerRow(val count: Int) : ParticipantItem

    /**
     * A singleton, so every separator in a list is the same instance and compares equal.
     */
    object ParticipantsSeparator : ParticipantItem

    /**
     * mute is a constructor property, unlike the body callbacks, so it is carried over by copy and
     * counted in equals and hashCode.
     */
    data class ParticipantModel(
        val details: String,
        val displayName: String,
        val id: String,
        val isCohost: Boolean = false,
        val isOrganizer: Boolean = false,
        val isViewOnly: Boolean = false,
        val isVoip: Boolean = true,
        val participantType: ParticipantType = ParticipantType.PARTICIPANT,
        val moderatedRole: ModerationRole? = null,
        val moderationState: ModerationState? = null,
        val startDate: Long = 0L,
        val isMine: Boolean = false,
        val isMineOrCohost: Boolean = false,
        val teamMemberIsCohost: Boolean = false,
        var tvParticipants: List<TvParticipantModel> = emptyList(),
        val isCohostEnabled: Boolean,
        val isFromOrganizersTeam: Boolean = false,
        val isMe: Boolean,
        val isSipRoom: Boolean = false,
        val isScreenSharing: Boolean = false,
        val profilePicture: ProfilePicture,
        val isMuted: Boolean = false,
        var mute: ((String, Boolean, Boolean, Boolean) -> Unit)? = null
    ) : ParticipantItem {
        // Action callbacks are not part of equals/hashCode/copy
        var addOrRemoveCohost: ((String, Boolean) -> Unit)? = null
        /**
         * A copy() result has these body callbacks null again, so they must be set again on the
         * new instance.
         */
        var demote: ((String) -> Unit)? = null
        var hangup: ((String) -> Unit)? = null
        var allowHandRaise: ((String) -> Unit)? = null
        var denyHandRaise: ((String) -> Unit)? = null
        var requestToSpeak: ((String) -> Unit)? = null
        var cancelRequestToSpeak: ((String) -> Unit)? = null
    }

    /**
     * Instances are held in ParticipantModel.tvParticipants as well as being a row kind of their
     * own.
     */
    data class TvParticipantModel(
        val id: String,
        val displayName: String,
        val isCohost: Boolean = false,
        val isOrganizer: Boolean = false,
        val participantType: ParticipantType = ParticipantType.PARTICIPANT,
        val profilePictureUrl: String,
        val startDate: Long = 0L
    ) : ParticipantItem

    /**
     * admit receives this item's listener along with the Boolean decision.
     */
    data class PendingSpeakerModel(
        val id: String,
        val displayName: String,
        val profilePictureUrl: String? = null,
        val organization: String = "",
        val listener: Listener,
        var admit: (Boolean, Listener) -> Unit
    ) : ParticipantItem

    data class PendingViewerModel(
        val id: String,
        val displayName: String,
        val profilePictureUrl: String? = null,
        val organization: String? = null,
        var admit: (Boolean) -> Unit
    ) : ParticipantItem

    data class RequestedSpeakerModel(
        val id: String,
        val displayName: String,
        val profilePictureUrl: String? = null,
        val organization: String = "",
        val listener: Listener,
        var cancel: (Listener) -> Unit
    ) : ParticipantItem

    data class ParticipantsHeader(val participantCount: Int, val tvCount: Int) : ParticipantItem {
        override fun isHeader(): Boolean {
            return true
        }
    }
}
