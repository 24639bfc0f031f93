/*
 * Call holds one call's callee, caller, timestamps, optional extension and a pair of local and
 * remote state strings, and its queries test those states against the string constants in the
 * companion. merge folds a newer snapshot into an existing call, keeping most of the existing
 * fields. Equality uses the ids when both are set and otherwise the contact and target keys, which
 * is why hashCode is constant. The nested Transaction classes each carry one call or null, and the
 * companion also maps integer notification types to names.
 */
package com.garbeno.rtc

import kotlin.annotation.AnnotationRetention.RUNTIME

data class Call<T : Callee, S, R>(
        val isCallerIdBlocked: Boolean = false,
        val callee: T? = null,
        val caller: S? = null,
        val calleeName: String = "",
        val callInitiatedTime: Long = -1L,
        val contactKey: String = "",
        val dateConnected: Long = 0L,
        val dateModified: Long = 0L,
        val dateStarted: Long = 0L,
        val extension: R? = null,
        val isDebuggable: Boolean = false,
        var isRecording: Boolean = false,
        val id: String = "",
        val index: Int = -1,
        @State val localState: String = NONE,
        @State val remoteState: String = NONE,
        val phoneNumber: String = "",
        val targetKey: String = ""
) {

    @Retention(RUNTIME)
    @MustBeDocumented
    annotation class State

    @Retention(RUNTIME)
    annotation class NotificationType

    /**
     * Falls back from calleeName to the callee's non-empty displayName to phoneNumber, so the
     * result is empty only when all three are empty.
     */
    fun getNameOrNumber(): String {
        return if (calleeName.isNotEmpty()) {
            calleeName
        } else if (callee?.displayName?.isNotEmpty() == true) {
            callee.displayName
        } else phoneNumber

    }

    /**
     * Unlike getNameOrNumber, this skips the callee's displayName; "Ann Lee" gives "Ann", and a
     * number without spaces comes back whole.
     */
    fun getFirstName(): String {
        val name = if (calleeName.isNotEmpty()) {
            calleeName
        } else phoneNumber

        val names = name.split(" ")
        return if (names.isNotEmpty()) {
            names[0]
        } else name
    }

    /**
     * EMPTY is private, so outside this class only createEmptyCall produces a call for which this
     * is true.
     */
    val isEmpty: Boolean
        get() = hasLocalState(EMPTY) && hasRemoteState(EMPTY)

    /**
     * A call counts as connecting when it is empty, when either side is CALLING, or when the local
     * side is TAKE_IT_HERE.
     */
    val isConnecting: Boolean
        get() = isEmpty || hasLocalOrRemoteState(CALLING) || hasLocalState(TAKE_IT_HERE)

    /**
     * The default dateConnected of 0 means a fresh call reads as not connected.
     */
    val isConnected: Boolean
        get() = dateConnected > 0

    val needHangup: Boolean
        get() = hasRemoteState(HANGUP)

    fun hasRemoteState(@State state: String): Boolean {
        return state == remoteState
    }

    fun hasAnyRemoteState(@State vararg states: String): Boolean {
        return states.any { it == remoteState }
    }

    fun hasLocalState(@State state: String): Boolean {
        return state == localState
    }

    fun hasAnyLocalState(@State vararg states: String): Boolean {
        return states.any { it == localState }
    }

    fun hasAnyLocalOrRemoteState(@State vararg states: String): Boolean {
        return states.any { it == localState || it == remoteState }
    }

    fun hasLocalOrRemoteState(@State state: String): Boolean {
        return state == localState || state == remoteState
    }

    fun hasLocalAndRemoteState(@State state: String): Boolean {
        return state == localState && state == remoteState
    }

    /**
     * Leaves out dateModified, isDebuggable and isCallerIdBlocked, so calls differing only in
     * those fields are not reported as different.
     */
    fun isDifferent(call: Call<*, *, *>): Boolean {
        return (this.callInitiatedTime != call.callInitiatedTime
                || this.callee != call.callee
                || this.caller != call.caller
                || this.calleeName != call.calleeName
                || this.contactKey != call.contactKey
                || this.dateConnected != call.dateConnected
                || this.dateStarted != call.dateStarted
                || this.extension != call.extension
                || this.id != call.id
                || this.index != call.index
                || this.isRecording != call.isRecording
                || this.localState != call.localState
                || this.phoneNumber != call.phoneNumber
                || this.remoteState != call.remoteState
                || this.targetKey != call.targetKey)
    }

    /**
     * With a snapshot, index and localState come from it, its callee only if isValid, and its
     * caller only if non-null; remoteState, id, keys and dates stay from this call, extension is
     * dropped and isDebuggable is reset. With null, index becomes id.hashCode(), which
     * hasValidIndex then reports as invalid.
     */
    fun merge(call: Call<T, S, R>?): Call<T, S, R> {
        return if (call != null) {
            val index = call.index
            val localState = call.localState
            val calleeToUse = if (call.callee?.isValid == true) {
                call.callee
            } else {
                callee
            }
            copy(callee = calleeToUse, caller = call.caller ?: caller, extension = null, isDebuggable = false,
                    index = index, localState = localState)
        } else {
            copy(extension = null, index = id.hashCode())
        }
    }

    /**
     * False exactly when index equals the id's hash, as set by merge(null); the default index of
     * -1 counts as valid unless the id happens to hash to -1.
     */
    fun hasValidIndex(): Boolean {
        return index != id.hashCode()
    }

    /**
     * Both keys must match the callee's key and targetKey; a null callee never matches.
     */
    fun sameCallee(callee: Callee?): Boolean {
        return callee != null
                && contactKey == callee.key
                && targetKey == callee.targetKey
    }

    private fun sameCallee(contactKey: String, targetKey: String): Boolean {
        return this.contactKey == contactKey
                && this.targetKey == targetKey
    }

    /**
     * When both ids are set, only the ids decide and the keys are ignored; otherwise a match on
     * the other call's callee keys or on its own contactKey and targetKey is enough.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Call<*, *, *>) {
            // TODO: How can we guarantee id is filled?
            return if (id.isNotEmpty() && other.id.isNotEmpty()) {
                id == other.id
            } else {
                sameCallee(other.callee) || sameCallee(other.contactKey, other.targetKey)
            }
        }
        return false
    }

    /**
     * Constant, since calls that are equal may differ in id or in keys.
     */
    override fun hashCode(): Int {
        // Hash-based sets and maps still treat equal calls correctly, but every call shares one
        // bucket, so lookups there scan all entries.
        return 0
    }

    override fun toString() =
            "Call(index:$index remote:$remoteState local:$localState id:$id contact:$contactKey target:$targetKey" +
                    " Extension($extension)" +
                    ")"

    /**
     * Open base whose call may be null; MultipleCallsUpdatedTransaction and EmptyTransaction
     * always pass null.
     */
    open class Transaction<T : Callee, S, R>(val call: Call<T, S, R>?)

    class AddedTransaction<T : Callee, S, R>(call: Call<T, S, R>) : Transaction<T, S, R>(call)

    class UpdatedTransaction<T : Callee, S, R>(call: Call<T, S, R>) : Transaction<T, S, R>(call)

    class MultipleCallsUpdatedTransaction<T : Callee, S, R> : Transaction<T, S, R>(null)

    class RemovedTransaction<T : Callee, S, R>(call: Call<T, S, R>) : Transaction<T, S, R>(call)

    class EmptyTransaction<T : Callee, S, R> : Transaction<T, S, R>(null)

    class NeedHangupTransaction<T : Callee, S, R>(call: Call<T, S, R>) : Transaction<T, S, R>(call)

    companion object {
        // Internal call-client representation for check state.
        private const val EMPTY = "empty"

        // Default value when no status is known.
        const val NONE = "none"

        const val VOICEMAIL = "voicemail"

        const val MERGED = "merged"

        const val RINGING = "ringing"

        const val CALLING = "calling"

        const val PREANSWER = "preanswer"

        const val HOLD = "hold"

        const val EAVESDROP = "eavesdrop"

        const val HANGUP = "hangup"

        const val CONNECTED = "connected"

        const val TAKE_IT_HERE = "take_it_here"

        const val FAILED = "failed"

        const val BLOCKED = "blocked"

        // Local incoming call pending.
        const val INCOMING_PENDING = 78

        const val INCOMING = 75

        const val INCOMING_WAITING_VOIP = 76

        const val INCOMING_WAITING_NATIVE_PSTN_BUSY = 77

        const val GO_ON_DUTY = 79

        const val ONGOING = 74

        /**
         * Setting both states to EMPTY makes isEmpty and isConnecting true for the new call.
         */
        fun <T : Callee, S, R> createEmptyCall(extension: R?): Call<T, S, R> {
            return Call(extension = extension, localState = EMPTY, remoteState = EMPTY)
        }

        /**
         * For example 75 gives "incoming"; GO_ON_DUTY and any unlisted value give an empty string.
         */
        fun notificationTypeToString(@NotificationType type: Int): String {
            return when (type) {
                INCOMING_PENDING -> "incoming_pending"
                INCOMING -> "incoming"
                INCOMING_WAITING_VOIP -> "incoming_waiting_voip"
                INCOMING_WAITING_NATIVE_PSTN_BUSY -> "incoming_waiting_native_pstn_busy"
                ONGOING -> "ongoing"
                else -> ""
            }
        }
    }
}
