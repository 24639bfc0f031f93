package com.garbeno.core.domain.model

/**
 * This class defines different remoteCall state and helps to get the remote
 * state from its string value
 */
enum class RemoteCallState(private val remoteCallState: String) {
    CALLING("calling"),
    CONNECTED("connected"),
    EAVESDROP("eavesdrop"),
    FAILED("failed"),
    /**
     * The string is "hangup", so fromString("hangup") yields this constant.
     */
    REMOTE_CALL_HANGUP("hangup"),
    HOLD("hold"),
    MERGED("merged"),
    NONE("none"),
    PREANSWER("preanswer"),
    RINGING("ringing"),
    VOICEMAIL("voicemail");

    /**
     * Return true if RemoteCall is in an active state like `calling`,
     * `connected` or `on-hold`.
     */
    fun isActive() = listOf(CALLING, CONNECTED, HOLD, MERGED).contains(this)

    /**
     * Return true if remoteCall is in a ringing state like `ringing` or
     * `preanswer`
     */
    fun isRinging() = listOf(RINGING, PREANSWER).contains(this)

    /**
     * FAILED and hangup end the call; every other state, including NONE, is non-terminal.
     */
    fun isTerminal() = listOf(FAILED, REMOTE_CALL_HANGUP).contains(this)

    override fun toString(): String = remoteCallState

    companion object {
        private val map = values().associateBy(RemoteCallState::remoteCallState)
        /**
         * Unrecognised strings return NONE, which counts as neither active, ringing nor terminal.
         */
        fun fromString(state: String): RemoteCallState = map[state] ?: NONE
    }
}
