package com.garbeno.core.domain.model

import android.telecom.DisconnectCause

/**
 * @param localState the string form of the state, also used as the lookup key in [map].
 */
enum class LocalCallState(private val localState: String) {

    /** We should accept the call */
    ACCEPT("accept"),

    /**
     * The user has not picked up the call on time.
     */
    ACCEPTING_TIMEOUT("accepting timeout"),

    /**
     * Means that we should reject the call.
     */
    REJECT("reject"),

    /** When user will hangup the call, then local state should be Hangup Complete */
    HANGUP_COMPLETE("Complete Hangup"),

    /** This is local state, for incoming call hangup (cancel call) case */
    REMOTE_HANGUP("Remote Hangup"),

    /**
     * The call has lost its media and is waiting to be relinked to a new call.
     */
    ATTEMPTING_HANDOVER_MEDIALOST("attempting_handover_media_lost"),

    /**
     * The call is being hung up locally.
     */
    LOCAL_HANGUP("local_hangup"),

    /** proceed directly with carrier */
    SWITCH_TO_CARRIER("switch_to_carrier"),

    /**
     * This is used for take-it-here calls.
     */
    TAKE_IT_HERE("take_it_here"),

    /** Should be used for take-it-here. */
    RINGING_DONT_SHOW("ringing_dont_show"),

    // remote states

    OUTGOING("outgoing"),
    REMOTE_RINGING("dialing"),
    CONNECTED("connected"),

    /** Connected with no music on hold */
    CONNECTED_NO_HOLD("connected_no_hold"),
    HOLD("hold"),
    MERGED("merged"),
    INCOMING("incoming"),

    /**
     * Incoming call that is shown before its notification is posted.
     **/
    INCOMING_PERMISSION_PENDING("incoming permission pending"),
    VOICEMAIL("voicemail"),
    NONE("none"),

    // MC only states
    FAILURE("Failure"),
    FINALIZE("Finalize"),
    PREANSWER("preanswer"),
    FORCE_HANGUP("force Hangup");

    companion object {
        /**
         * Keys are the case-sensitive localState strings, so "complete hangup" does not match
         * "Complete Hangup". If two entries shared a string, the later one would silently win.
         */
        val map = entries.associateBy { it.localState }

        /**
         * Any string not in the map, including an empty one, yields NONE instead of failing.
         * Because toString returns localState, fromString(x.toString()) gives back x.
         */
        internal fun fromString(state: String) = map[state] ?: NONE
    }

    /**
     * Returns true if [localCallState] is allowed to be set to the call if the current state is [this]
     * */
    fun allowedToChangeState(
        localCallState: LocalCallState
    ): Boolean {
        // States not listed below fall to the else branch and accept any target. For example,
        // NONE, HOLD, MERGED and REJECT may move anywhere. A state listed here may not move to
        // itself unless it names itself: CONNECTED to CONNECTED is refused, but REMOTE_RINGING to
        // REMOTE_RINGING is allowed.
        return when (this) {
            // FAILURE can only leave toward a hangup state or RINGING_DONT_SHOW. CONNECTED and the
            // other active states are refused.
            FAILURE -> {
                localCallState == HANGUP_COMPLETE ||
                        localCallState == FORCE_HANGUP || localCallState == REMOTE_HANGUP ||
                        localCallState == LOCAL_HANGUP || localCallState == RINGING_DONT_SHOW
            }
            LOCAL_HANGUP -> {
                localCallState == HANGUP_COMPLETE || localCallState == REMOTE_HANGUP ||
                        localCallState == FORCE_HANGUP || localCallState == FAILURE ||
                        localCallState == FINALIZE
            }
            // FINALIZE is absorbing: every transition out of it is refused.
            FINALIZE -> false // Finalize cannot go out.
            // After HANGUP_COMPLETE the only next step is FINALIZE.
            HANGUP_COMPLETE -> localCallState == FINALIZE
            FORCE_HANGUP -> localCallState == HANGUP_COMPLETE || localCallState == FAILURE
            REMOTE_HANGUP -> {
                // When remote hanged up the call, can only go to
                // hang up complete or force hangup
                localCallState == HANGUP_COMPLETE ||
                     localCallState == FORCE_HANGUP
            }
            // Both incoming variants share one rule set, so a change here affects both.
            INCOMING, INCOMING_PERMISSION_PENDING -> {
                localCallState == LOCAL_HANGUP || localCallState == ATTEMPTING_HANDOVER_MEDIALOST ||
                        localCallState == HANGUP_COMPLETE || localCallState == REMOTE_HANGUP ||
                        localCallState == FORCE_HANGUP || localCallState == ACCEPT ||
                        localCallState == REJECT || localCallState == FAILURE ||
                        localCallState == CONNECTED || localCallState == VOICEMAIL
            }
            CONNECTED -> {
                localCallState == LOCAL_HANGUP || localCallState == ATTEMPTING_HANDOVER_MEDIALOST ||
                        localCallState == HANGUP_COMPLETE || localCallState == REMOTE_HANGUP ||
                        localCallState == FORCE_HANGUP || localCallState == FAILURE ||
                        localCallState == HOLD || localCallState == TAKE_IT_HERE ||
                        localCallState == SWITCH_TO_CARRIER || localCallState == CONNECTED_NO_HOLD
            }
            VOICEMAIL -> {
                localCallState == LOCAL_HANGUP || localCallState == ATTEMPTING_HANDOVER_MEDIALOST ||
                        localCallState == HANGUP_COMPLETE || localCallState == REMOTE_HANGUP ||
                        localCallState == FAILURE
            }
            // ACCEPT may go to ACCEPTING_TIMEOUT, but ACCEPTING_TIMEOUT cannot go back to ACCEPT.
            ACCEPT -> {
                localCallState == CONNECTED || localCallState == ATTEMPTING_HANDOVER_MEDIALOST ||
                        localCallState == LOCAL_HANGUP || localCallState == REMOTE_HANGUP ||
                        localCallState == HANGUP_COMPLETE || localCallState == FORCE_HANGUP ||
                        localCallState == FAILURE || localCallState == VOICEMAIL || localCallState == HOLD ||
                        localCallState == ACCEPTING_TIMEOUT
            }
            ACCEPTING_TIMEOUT -> {
                localCallState == CONNECTED || localCallState == ATTEMPTING_HANDOVER_MEDIALOST ||
                        localCallState == LOCAL_HANGUP || localCallState == REMOTE_HANGUP ||
                        localCallState == HANGUP_COMPLETE || localCallState == FORCE_HANGUP ||
                        localCallState == FAILURE || localCallState == VOICEMAIL || localCallState == HOLD
            }
            // REMOTE_RINGING may be set again while already ringing, so repeated ringing updates
            // pass.
            REMOTE_RINGING, OUTGOING -> {
                localCallState == CONNECTED || localCallState == MERGED ||
                        localCallState == ATTEMPTING_HANDOVER_MEDIALOST || localCallState == HANGUP_COMPLETE ||
                        localCallState == FORCE_HANGUP || localCallState == REMOTE_RINGING ||
                        localCallState == REMOTE_HANGUP || localCallState == FAILURE ||
                        localCallState == LOCAL_HANGUP
            }
            else -> true
        }

    }

    /**
     * A call in none of these groups counts as inactive. That covers the ending and ended states,
     * FAILURE, NONE and REJECT.
     */
    fun isActive() = isRinging() || isConnecting() || isReconnecting() || isConnected()

    fun isConnected() = this == CONNECTED || this == HOLD || this == MERGED || this == SWITCH_TO_CARRIER || this == CONNECTED_NO_HOLD

    fun isConnecting() = this == ACCEPT || this == TAKE_IT_HERE || this == PREANSWER || this == ACCEPTING_TIMEOUT

    /**
     * Unlike isTerminal, this excludes the in-progress hangups LOCAL_HANGUP, REMOTE_HANGUP and
     * FORCE_HANGUP.
     */
    fun isEnded() = this == HANGUP_COMPLETE || this == FINALIZE || this == VOICEMAIL

    fun isEnding() = this == LOCAL_HANGUP || this == REMOTE_HANGUP || this == FORCE_HANGUP

    fun isFailure() = this == FAILURE

    fun isIncoming() = this == INCOMING || this == INCOMING_PERMISSION_PENDING || this == RINGING_DONT_SHOW

    fun isInitializing() = this == OUTGOING || this == NONE

    fun isNone() = this == NONE

    fun isOutgoingOrAcceptingIncomingCall() = this == ACCEPT || this == OUTGOING || this == REMOTE_RINGING || this == TAKE_IT_HERE

    fun isReconnecting() = this == ATTEMPTING_HANDOVER_MEDIALOST

    fun isRinging() = this == INCOMING || this == INCOMING_PERMISSION_PENDING
            || this == OUTGOING || this == RINGING_DONT_SHOW || this == REMOTE_RINGING

    fun isSwitchingDevice() = this == TAKE_IT_HERE || this == SWITCH_TO_CARRIER

    /**
     * This is true for both ending and ended states. FAILURE is not terminal here, which matches
     * it still being allowed to move to hangup states.
     */
    fun isTerminal() = when(this){
        LOCAL_HANGUP, HANGUP_COMPLETE, REMOTE_HANGUP, FINALIZE, FORCE_HANGUP, VOICEMAIL -> true
        else -> false
    }

    /**
     * The result is a plain Int, one of the DisconnectCause constants; every state not listed
     * returns DisconnectCause.UNKNOWN.
     */
    fun toDisconnectCause() = when(this){
            LOCAL_HANGUP -> DisconnectCause.LOCAL
            REMOTE_HANGUP -> DisconnectCause.REMOTE
            VOICEMAIL -> DisconnectCause.MISSED
            FAILURE -> DisconnectCause.ERROR
            HANGUP_COMPLETE -> DisconnectCause.LOCAL
            FORCE_HANGUP -> DisconnectCause.LOCAL
            REJECT -> DisconnectCause.REJECTED
            MERGED, HOLD, CONNECTED, INCOMING -> DisconnectCause.ANSWERED_ELSEWHERE
            else -> DisconnectCause.UNKNOWN
        }

    /**
     * This returns the lookup string rather than the enum name, so the output can be fed to
     * fromString.
     */
    override fun toString() = localState

}
