/*
 * Holds one call's identity, numbers, timestamps, recording flags and participant list. Its helper
 * methods work out hangup and takeover status from the local and remote call states and from the
 * participants. A call whose local id is still negative counts as a new outgoing call.
 */
package com.garbeno.core.domain.model

import com.garbeno.core.domain.model.LocalCallState.FINALIZE
import com.garbeno.core.domain.model.LocalCallState.FORCE_HANGUP
import com.garbeno.core.domain.model.LocalCallState.HANGUP_COMPLETE
import com.garbeno.core.domain.model.LocalCallState.LOCAL_HANGUP
import com.garbeno.core.domain.model.LocalCallState.REMOTE_HANGUP
import com.garbeno.core.domain.model.ParticipantState.CONNECTED
import com.garbeno.core.domain.model.ParticipantState.HANGUP
import com.garbeno.core.domain.model.ParticipantType.OPERATOR
import com.garbeno.core.domain.model.ParticipantType.SUPERVISOR
import com.garbeno.core.domain.model.RemoteCallState.REMOTE_CALL_HANGUP

/**
 * Data class for a Call.
 *
 * @property id local id, default is [START_ID_NEW_OUTGOING]
 */
data class Call(
    val uuid: String,
    val contactKey: String,
    val callType: CallType?,
    val dateStarted: Long,
    val deviceType: String?,
    val direction: Direction,
    val duration: Long,
    val displayPhoneNumber: String,
    val errorCode: CallingErrorCode,
    val externalLegId: String?,
    val id: Long = START_ID_NEW_OUTGOING,
    val isRecording: Boolean,
    val lastModified: Long = 0,
    val participants: List<Participant>?,
    val phoneNumber: String,
    val localCallState: LocalCallState,
    val remoteCallState: RemoteCallState,
    val targetKey: String,
    val transferredFrom: TransferredFrom?,
    val contact: CallingContact?,
    val entryPoint: EntryPoint? = null,
    val entryPointCallId: Long? = null,
    val entryPointRecording: Boolean? = null,
    val entryPointTargetKey: String? = null,
    val entryPointTargetShortKey: String? = null,
    val groupRecordingToggleable: Boolean = false,
    val isCoachable: Boolean? = null,
    val adminCallRecording: Boolean? = null,
    val adminCallRecordingOverride: Boolean? = null,
    val allowPauseRecording: Boolean? = null,
    val callAiActive: Boolean? = null,
    val callAiPausable: Boolean? = null,
    val callerIdVerification: CallerIdVerification? = null,
    val dateConnected: Long? = null,
    val dateEnded: Long? = null,
    val dateFirstRang: Long? = null,
    val dateQueued: Long? = null,
    val dateRang: Long? = null,
    val entryPointInternalEndpoint: String? = null,
    val hasCallAi: Boolean? = null,
    val isAutoRecording: Boolean? = null,
    val locationAndWifiData: LocationAndWifiData? = null,
    val operatorKey: String? = null,
    val swapCallId: Long? = null,
) {
    // Returns null when participants is null. Otherwise it returns the participants that have this
    // contactKey and the SUPERVISOR type, which may be an empty list.
    fun getSupervisorList(contactKey: String) = participants?.filter {
        it.contactKey == contactKey && it.participantType == SUPERVISOR
    }

    // Besides the hung-up states, any local state that isFailure reports as a failure also ends
    // the call for call-center purposes.
    fun isHangupEventForCallCenter() = isHungUp() || localCallState.isFailure()

    // REMOTE_HANGUP counts only when the remote state is REMOTE_CALL_HANGUP too. The other four
    // local states count on their own, whatever the remote state.
    fun isHungUp() =
        localCallState == HANGUP_COMPLETE ||
            localCallState == FINALIZE ||
            (localCallState == REMOTE_HANGUP && remoteCallState == REMOTE_CALL_HANGUP) ||
            localCallState == FORCE_HANGUP ||
            localCallState == LOCAL_HANGUP

    // True only when the same contact appears both as a CONNECTED OPERATOR and as a SUPERVISOR in
    // HANGUP. These may be two separate entries. A null participants list makes both finds null,
    // so the result is false.
    fun isTakeOverState(contactKey: String) =
        participants?.find {
            it.participantType == OPERATOR &&
                it.state == CONNECTED &&
                it.contactKey == contactKey
        } != null &&
            participants?.find {
                it.participantType == SUPERVISOR &&
                    it.state == HANGUP &&
                    it.contactKey == contactKey
            } != null

    companion object {
        /**
         * Default id for a call that has no local id yet.
         */
        const val START_ID_NEW_OUTGOING = -1L

        /**
         * Any negative id counts, not just the -1 default. For example, -5 gives true, while 0
         * gives false.
         */
        fun isNewOutgoingCall(id: Long): Boolean {
            return id < 0L
        }
    }
}
