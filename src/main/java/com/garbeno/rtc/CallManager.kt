package com.garbeno.rtc

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

@Suppress("MemberVisibilityCanBePrivate")
class CallManager<T: Callee, S, R> private constructor() : Observable<Call.Transaction<T, S, R>>() {
    private val calls: HashMap<Int, Call<T, S, R>> = hashMapOf()
    private val publishSubject: PublishSubject<Call.Transaction<T, S, R>> = PublishSubject.create()

    /**
     * Map notification type to the set of active notification ids for that type
     */
    val notificationIds = hashMapOf(
            Call.INCOMING to hashSetOf<String>(),
            Call.ONGOING to hashSetOf<String>(),
            Call.INCOMING_PENDING to hashSetOf<String>(),
            Call.INCOMING_WAITING_NATIVE_PSTN_BUSY to hashSetOf<String>(),
            Call.INCOMING_WAITING_VOIP to hashSetOf<String>()
    )

    val incomingCallId: String?
        get() {
            return notificationIds[Call.INCOMING]?.firstOrNull()
        }

    // Whether a call is currently being placed
    var isCalling: Boolean = false
    // id of the call object where the user has the call screen for this call open and visible
    var userViewingCallId: String? = null
    val isTakeItHere: Boolean
        get() = getCallWithLocalState("take_it_here") != null
    val isPreAnswering: Boolean
        get() = getCallWithLocalState("preanswer") != null
    internal val callCount: Int
        get() = synchronized (calls) { calls.size }

    fun getCall(index: Int): Call<T, S, R>? {
        return synchronized (calls) { calls[index] }
    }

    /**
     * Subscribers only receive transactions sent after they subscribe, and there is no replay of
     * earlier ones.
     */
    override fun subscribeActual(observer: Observer<in Call.Transaction<T, S, R>>) {
        publishSubject.subscribe(observer)
    }

    fun getIncomingCall(): Call<T, S, R>? {
        // Calls are keyed by int, and an incoming call is found by the hashCode of its id string,
        // so colliding ids would find the same entry.
        return incomingCallId?.takeIf { it.isNotEmpty() }?.let {
            getCall(it.hashCode())
        }
    }

    internal fun notify(transaction: Call.Transaction<T, S, R>) = publishSubject.onNext(transaction)

    fun findCall(predicate: (Call<T, S, R>) -> Boolean): Call<T, S, R>? = synchronized(calls) { calls.values.firstOrNull(predicate) }

    fun update(call: Call<T, S, R>) {
        var oldCallIndex = -1
        // Matching is by equals on the call, not by the map key, so the old entry can sit under a
        // different index than call.index.
        getMatchingCallEntry(call)?.let {
            oldCallIndex = it.key
            // only notify listeners about the updated call if the call is different than the matching call
            if (!it.value.isDifferent(call)) return
        }
        // notify observers that there is an added or changed call
        synchronized (calls) {
            var isNewCall = true
            if (oldCallIndex != -1) {
                // The old entry is removed first so that a call whose index changed does not stay
                // in the map under its old key.
                calls.remove(oldCallIndex)
                isNewCall = false
            }
            calls[call.index] = call
            if (isNewCall) {
                notify(Call.AddedTransaction(call))
            } else {
                notify(Call.UpdatedTransaction(call))
            }
        }
    }

    /**
     * Gets a Map of active local calls.
     *
     * @return Map containing all of the active calls, empty if no active local calls exist
     */
    private fun getActiveLocalCalls(): Map<Int, Call<T, S, R>> {
        val result = HashMap<Int, Call<T, S, R>>()
        synchronized (calls) {
            calls.forEach {
                // Check tracking as if the remote side had hung up, so only the local state decides
                val call = if (!it.value.hasAnyRemoteState("none", "hangup", "failed")) {
                    // A copy is checked with remoteState set to "hangup", but the stored value,
                    // not the copy, is what goes into the result.
                    it.value.copy(remoteState = "hangup")
                } else {
                    it.value
                }
                // Add local calls that should be tracked
                if (shouldTrackCall(call)) { result[it.key] = it.value }
            }
        }
        return result
    }

    fun setActiveCalls(activeCalls: List<Call<T, S, R>>?) {
        // Every call from the remote list is announced once inside mergeWithLocal, and again below
        // when it is stored, so one setActiveCalls can send two updates for the same call.
        val calls: MutableMap<Int, Call<T, S, R>> = mergeWithLocal(activeCalls)
        if (calls.isEmpty()) {
            // An empty or null remote list, or one where nothing is worth tracking, falls back to
            // the stored local calls instead of clearing everything.
            calls.putAll(getActiveLocalCalls())
        }
        if (calls.values.firstOrNull { it.hasValidIndex() } == null) {
            setValidIndexOnFirstCall(calls)
        }

        synchronized(this@CallManager.calls) {
            var statesNotUpdated = 0
            // If every state is the same nothing needs to be updated
            calls.forEach { statesNotUpdated += if (getMatchingCall(this@CallManager.calls, it.value, true)?.isDifferent(it.value) == false) 1 else 0 }
            // Updates are sent only when some call is new, changed or gone. Each incoming call
            // that matches an unchanged stored call adds one to statesNotUpdated, so with two
            // stored calls and two identical incoming calls both sides equal 2 and nothing is
            // sent.
            if (statesNotUpdated != this@CallManager.calls.size || statesNotUpdated != calls.size) {
                calls.forEach { if (getMatchingCall(this@CallManager.calls, it.value, true) != null) notify(Call.UpdatedTransaction(it.value)) else notify(Call.AddedTransaction(it.value))}
                // Get the list of calls that need to be removed before updating this.calls
                val values = this@CallManager.calls.values.toList()
                // Set the map own list of calls be the passed in list
                this@CallManager.calls.clear()
                this@CallManager.calls.putAll(calls)
                // Send removed events for all the local call objects in the list of removed calls
                values.filter { getMatchingCall(this@CallManager.calls, it, true) == null }.forEach { notify(Call.RemovedTransaction(it)) }
                // Let listeners know calls have been set in bulk, only need to send one update
                if (this@CallManager.calls.isEmpty()) {
                    notify(Call.EmptyTransaction())
                } else {
                    notify(Call.MultipleCallsUpdatedTransaction())
                }
            }
        }
    }

    /**
     * Only the first value of calls is changed, and nothing happens unless some stored call
     * already has a valid index, whose key is used.
     */
    private fun setValidIndexOnFirstCall(calls: MutableMap<Int, Call<T, S, R>>) {
        // First call must have a valid index, taken from a local call that has one
        synchronized(this@CallManager.calls) {
            this@CallManager.calls.entries.firstOrNull { it.value.hasValidIndex() }
        }?.let {
            val keyWithValidIndex = it.key
            calls.values.firstOrNull()?.let {
                // Remove first call and reinsert with correct index
                calls.remove(it.index)

                // A first call that is idle, merged or on hold is marked "connected" once it gets
                // the valid index.
                if (it.hasAnyLocalState("none", "merged", "hold")) {
                    // Set the index and show that this is now a connected call
                    calls[keyWithValidIndex] = it.copy(index = keyWithValidIndex, localState = "connected")
                } else {
                    // Set the index and leave the rest of the state the same
                    calls[keyWithValidIndex] = it.copy(index = keyWithValidIndex)
                }
            }
        }
    }

    /**
     * Merge the remote call list with local calls
     *
     * @param remoteCallList List of call objects representing the current state of calls on the device
     * @return Map of call objects containing the merged call data, empty if none of the remoteCallList items meet remote call validity requirements
     */
    private fun mergeWithLocal(remoteCallList: List<Call<T, S, R>>?): MutableMap<Int, Call<T, S, R>> {
        val result = hashMapOf<Int, Call<T, S, R>>()
        remoteCallList?.let {
            // Remote calls with an empty contactKey are skipped entirely and are never announced.
            it.filter { it.contactKey.isNotEmpty() }.forEach {
                val call = it.merge(getMatchingCall(calls, it, true))
                notifyObserversOfUpdate(call)
                // Calls are keyed by their own index, so two remote calls with the same index keep
                // only the last one.
                if (shouldTrackCall(call)) { result[call.index] = call }
            }
        }
        return result
    }

    private fun notifyObserversOfUpdate(updatedCall: Call<T, S, R>) {
        if (updatedCall.needHangup) {
            notify(Call.NeedHangupTransaction(updatedCall))
        } else {
            notify(Call.UpdatedTransaction(updatedCall))
        }
    }

    fun getCallWithUpdatedLocalState(call: Call<T, S, R>, @Call.State state: String): Call<T, S, R> {
        // If no stored call matches, the passed call itself is copied and update then adds it as a
        // new call.
        val candidateUpdate = getMatchingCall(call).copy(localState = state)
        update(candidateUpdate)
        return candidateUpdate
    }

    fun getCallWithUpdatedLocalState(index: Int, @Call.State state: String): Call<T, S, R>? {
        synchronized (calls) {
            if (!calls.containsKey(index)) return null

            with(calls[index]!!) {
                // handle case when a call is hung up before the telephony response is received
                if (state == "hangup" && hasLocalState("preanswer")) {
                    calls.remove(index)
                    notify(Call.RemovedTransaction(this))
                    // The returned call still has its old local state, not "hangup".
                    return@getCallWithUpdatedLocalState this
                } else {
                    val updatedCall = copy(localState = state)
                    // update takes the same lock again, which works because JVM monitors are
                    // reentrant.
                    update(updatedCall)
                    return@getCallWithUpdatedLocalState updatedCall
                }
            }
        }
    }

    fun updateRemoteCallWithLocalState(remoteCall: Call<T, S, R>): Call<T, S, R>? {
        val updateCall = remoteCall.merge(getMatchingCall(calls, remoteCall, true))
        update(updateCall)
        notifyObserversOfUpdate(updateCall)
        // This returns the stored equal call if update kept it, otherwise updateCall itself.
        return getMatchingCall(updateCall)
    }

    fun getCallsWithRemoteStates(@Call.State vararg states: String): List<Call<T, S, R>> = synchronized (calls) { calls.values.filter { it.hasAnyRemoteState(*states) } }

    /**
     * A call is dropped when both sides agree it hung up or failed. If local is idle or failed,
     * the remote state decides. A live remote state always keeps the call. Otherwise the local
     * state decides.
     */
    private fun shouldTrackCall(call: Call<*, *, *>?): Boolean {
        if (call == null) return false
        val shouldTrack = if (call.hasLocalAndRemoteState("hangup")) {
            false
        } else if (call.hasLocalAndRemoteState("failed")) {
            false
        } else if (call.hasAnyLocalState("none", "failed")) {
            !call.hasAnyRemoteState("none", "hangup", "voicemail", "failed")
        } else if (!call.hasRemoteState("none")) {
            true
        } else {
            !call.hasAnyLocalState("none", "hangup", "voicemail", "failed")
        }
        Logging.logCall("shouldTrackCall? $shouldTrack", call.index)
        return shouldTrack
    }

    fun shouldShowIncomingNotification(id: String): Boolean {
        val incomingCallId = incomingCallId
        val idsForType = notificationIds[Call.ONGOING]
        // If the notification id isn't found then show the notification
        return idsForType != null && !idsForType.contains(id) && (incomingCallId == id || incomingCallId.isNullOrEmpty())
    }

    /**
     * Method to get an entry for the call object in the CallManager#calls Map that is the same
     * in value as 'call'.  This is different than the concept of unique ids as 'Value' is referring
     * to the call data inside of call objects and not the keys to access that data inside of the Map.
     *
     * @param call The call object to be compared to
     * @return An entry for a CallManager#calls Map call object that has call data equal to
     * the data inside of 'call' referenced by the key that the Map entry is associated with or
     * null if no similar call object can be found in the map.  The entry can be used anywhere
     * that the Map containing the entry is referenced as updating the value of the Map.Entry will
     * also persist that value change in the Map
     */
    internal fun getMatchingCallEntry(call: Call<*, *, *>): Map.Entry<Int, Call<T, S, R>>? {
        return getMatchingCallEntry(calls, call)
    }

    // See getMatchingCallEntry(Call call)
    private fun getMatchingCallEntry(callMap: Map<Int, Call<T, S, R>>, newCall: Call<*, *, *>): Map.Entry<Int, Call<T, S, R>>? {
        synchronized (callMap) {
            // This is the first entry whose value equals newCall, so with duplicate equal values,
            // which one wins depends on HashMap order.
            return callMap.entries.firstOrNull { it.value == newCall }
        }
    }

    fun getMatchingCall(call: Call<T, S, R>): Call<T, S, R> {
        // This never throws, because with returnNull false the call itself comes back when nothing
        // matches.
        return getMatchingCall(calls, call, false)!!
    }

    // Returns the call inside of 'callMap' that matches call, otherwise call itself if returnNull is false or null if it is true
    fun getMatchingCall(callMap: Map<Int, Call<T, S, R>>, call: Call<T, S, R>, returnNull: Boolean): Call<T, S, R>? {
        val matchingEntry = getMatchingCallEntry(callMap, call)
        return matchingEntry?.value ?: if (returnNull) null else call
    }

    fun hasLocalCall(): Boolean = getLocalCall() != null

    fun hasMergedCall(): Boolean = getCallWithRemoteState("merged") != null

    fun hasConnectedCall(): Boolean = getCallWithLocalState("connected") != null

    fun hasIncomingCall(): Boolean = getIncomingCall() != null

    fun getLocalCall(): Call<T, S, R>? = synchronized (calls) { calls.values.firstOrNull { !it.hasAnyLocalState("none", "hangup", "failed") } }

    fun getCallWithRemoteState(@Call.State vararg possibleStates: String): Call<T, S, R>? = synchronized (calls) { calls.values.firstOrNull { it.hasAnyRemoteState(*possibleStates) } }

    fun getCallWithLocalState(@Call.State vararg possibleStates: String): Call<T, S, R>? = synchronized (calls) { calls.values.firstOrNull { it.hasAnyLocalState(*possibleStates) } }

    val activeRemoteCalls: List<Call<T, S, R>>
        get()  = synchronized (calls) {
            calls.values.filter { !it.hasAnyRemoteState("hangup", "preanswer", "voicemail", "ringing", "failed") }
        }

    fun hasOtherActiveCalls(thisCall: Call<*, *, *>): Boolean {
        return synchronized (calls) {
            calls.values.any { it != thisCall && (it.hasAnyLocalState("calling", "connected", "hold", "merged") || it.hasRemoteState("merged")) }
        }
    }

    companion object {
        private var instance: CallManager<*, *, *>? = null

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T: Callee, S, R>getInstance() = instance as? CallManager<T, S, R> ?:
                (CallManager<Nothing, Nothing, Nothing>().also { instance = it } as CallManager<T, S, R>)

        fun tearDown() {
            // After this, the next getInstance builds a fresh manager with no calls or
            // notification ids. Holders of the old one keep their stale reference.
            instance = null
        }
    }

}
