/*
 * Turns call events from the RTC stack, each identified by a call index, into updated call records
 * in CallManager and passes those records on to the Delegate. Each handler logs the event, looks
 * up the call, stores a copy with a new local state such as "ringing", "calling", "connected",
 * "hangup" or "failed", and then notifies the delegate. A single-thread scheduler runs the
 * statistics refresh loop that starts on an ordinary connect. When a call ends, audio focus is
 * released, and the endpoint is destroyed once no other active call remains.
 */
package com.garbeno.rtc

import com.garbeno.rtc.audio.Audio
import com.garbeno.rtc.provider.VoipErrors
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class CallObserver<T, S, R : Any>(private val delegate: Delegate<T, S, R>) where T : Callee {
    /**
     * TimeRunnable runs and reschedules itself on this one thread, so statistics refreshes from
     * this observer never overlap.
     */
    private val updateTimeEs: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Extends StatsObserver so that onRefreshStatistics can report quality changes through the
     * same delegate.
     */
    interface Delegate<T, S, R : Any> : StatsObserver where T : Callee {
        fun onIncomingCall(call: Call<T, S, R>?)
        fun onOutgoingCall(call: Call<T, S, R>?)
        fun onRemoteRinging(call: Call<T, S, R>?)
        fun onCallStarted(call: Call<T, S, R>?)
        fun onCallConnected(call: Call<T, S, R>?)
        fun onCallEnded(call: Call<T, S, R>?, @VoipErrors.Types reasonType: Int, reason: Int)
        val isOnWiFi: Boolean
        // Called whenever a new Call is needed, including the empty placeholder calls built in
        // onCallConnected and onCallEnded.
        fun createNewCallExtension(): R
    }

    fun onIncomingCall(callIndex: Int, headers: HashMap<String, String>) {
        Logging.logCall("onIncomingCall", callIndex)
        logHeaders(headers)
        // A missing header becomes an empty string, which skips the notification-id registration
        // below.
        val remotePrimaryUserId = headers["X-PRIMARY-A"] ?: ""
        val initialCallState = Call<T, S, R>(
            extension = delegate.createNewCallExtension(),
            index = callIndex
        )
        // pre-answer or take-it-here could be triggered before this method is invoked
        val call = CallManager.getInstance<T, S, R>().getMatchingCall(initialCallState).let {
            // A call already marked "preanswer" or "take_it_here" keeps that state instead of
            // being moved to "ringing".
            if (it.hasAnyLocalState("preanswer", "take_it_here")) {
                it
            } else {
                CallManager.getInstance<T, S, R>()
                    .getCallWithUpdatedLocalState(it, "ringing")
            }
        }

        if (remotePrimaryUserId.isNotEmpty()) {
            // The id is added only if CallManager already holds a set for Call.INCOMING.
            CallManager.getInstance<T, S, R>().notificationIds[Call.INCOMING]?.add(
                remotePrimaryUserId
            )
        }
        delegate.onIncomingCall(call)
    }

    fun onOutgoingCall(callIndex: Int, headers: HashMap<String, String>) {
        Logging.logCall("onOutgoingCall", callIndex)
        logHeaders(headers)
        val call = CallManager.getInstance<T, S, R>().getCall(callIndex)
        delegate.onOutgoingCall(call)
    }

    fun onRemoteRinging(callIndex: Int, headers: HashMap<String, String>) {
        Logging.logCall("onRemoteRinging", callIndex)
        logHeaders(headers)
        // Clears callInitiatedTime to -1 and sets "calling", unless the call is in a pre-answer or
        // take-it-here flow.
        CallManager.getInstance<T, S, R>().getCall(callIndex)?.let { call ->
            call.copy(
                callInitiatedTime = -1,
                localState = if (!call.hasAnyLocalState("preanswer", "take_it_here")) "calling" else call.localState
            )
        }?.run {
            CallManager.getInstance<T, S, R>().update(this)
        }
        // Reads the call again after the update so the delegate gets the stored copy, or null if
        // no call has this index.
        delegate.onRemoteRinging(CallManager.getInstance<T, S, R>().getCall(callIndex))
    }

    // a pre-answered call is reported as an incoming call, a take-it-here call is accepted,
    // any other call starts the periodic statistics refresh
    fun onCallConnected(callIndex: Int) {
        Logging.logCall("onCallConnected", callIndex)
        with(CallManager.getInstance<T, S, R>()) {
            getCallWithLocalState("preanswer")?.let { call ->
                Logging.logVarz("PreAnswer Connected")
                call.copy(
                    index = callIndex,
                    localState = "preanswer"
                ).also {
                    update(it)
                    CallManager.getInstance<T, S, R>().notificationIds[Call.INCOMING]?.clear()
                    delegate.onIncomingCall(it)
                }
            } ?: run {
                // This metric is logged whenever no pre-answered call exists, so it covers the
                // take-it-here path as well as an ordinary connect.
                Logging.logVarz("Call Connected")
                getCallWithLocalState("take_it_here")
            }?.let { call ->
                call.copy(
                    index = callIndex,
                    localState = "connected"
                ).also {
                    update(it)
                    // The stored copy already has the new index and the "connected" state when
                    // accept receives it.
                    Phone.getInstance<T, S, R>().accept(it)
                }
            } ?: run {
                // The refresh loop starts only for an ordinary connect. It reschedules itself
                // every 3 seconds until the call is gone or its local state is "hangup" or "failed".
                updateTimeEs.submit(TimeRunnable(callIndex))

                // isCalling belongs to CallManager through the with receiver.
                isCalling = false
                CallManager.getInstance<T, S, R>().notificationIds[Call.INCOMING]?.clear()
                (getCall(callIndex)?.also { call ->
                    update(
                        call.copy(
                            callInitiatedTime = -1,
                            localState = if (!call.hasLocalState("eavesdrop")) "connected" else call.localState
                        )
                    )
                } ?: Call.createEmptyCall(delegate.createNewCallExtension())).also {
                    // If no call has this index, the delegate gets an empty placeholder that is
                    // never stored.
                    delegate.onCallConnected(it)
                }
            }
        }
    }

    fun onCallEnded(callIndex: Int, @VoipErrors.Types reasonType: Int, reason: Int) {
        val call = CallManager.getInstance<T, S, R>().getCall(callIndex)
            ?: Call.createEmptyCall(delegate.createNewCallExtension())
        // Events for calls already failed on either side, or for empty placeholders, are neither
        // logged nor reported to the delegate.
        if (!call.hasLocalOrRemoteState(
                "failed"
            ) && !call.isEmpty
        ) {
            Logging.logCall(
                "onCallEnded - type $reasonType reason $reason",
                callIndex
            )
            Logging.logVarz("Call Ended")
            ((if (VoipErrors.isReasonForHangUpDueToError(reason) || reasonType == VoipErrors.SWITCH_RTC) {
                CallManager.getInstance<T, S, R>()
                    .getCallWithUpdatedLocalState(callIndex, "failed")
            } else CallManager.getInstance<T, S, R>()
                .getCallWithUpdatedLocalState(callIndex, "hangup")) ?: call).also {
                delegate.onCallEnded(it, reasonType, reason)
            }
        }
        // Audio focus is abandoned on every call, even when the delegate was not notified.
        Audio.getInstance().abandonFocus()

        if (!CallManager.getInstance<T, S, R>().hasOtherActiveCalls(call)) {
            Phone.getInstance<T, S, R>().destroyEndpoint()
        }
    }

    fun onRefreshStatistics(isConnectQualityGood: Boolean) {
        // Phone must already have an rtcStack, because the !! throws otherwise.
        val rtcStack = Phone.getInstance<T, S, R>().rtcStack!!
        // Quality reports are dropped while a handover is in progress.
        if (rtcStack.isHandoverInProgress) {
            return
        }
        delegate.onConnectionQualityChange(
            if (isConnectQualityGood) {
                StatsObserver.GOOD
            } else {
                StatsObserver.BAD
            }
        )
    }

    private fun logHeaders(headers: HashMap<String, String>?) {
        if (headers == null) {
            return
        }
        for ((key, value) in headers) {
            // Each header is logged as "key value", formatted with Locale.ENGLISH.
            Logging.log(String.format(Locale.ENGLISH, "%s %s", key, value))
        }
    }

    /**
     * Each tick refreshes first and checks the call after. For example, with a connect at 0 s and
     * a hangup at 4 s, refreshes run at 0, 3 and 6 s, and the tick at 6 s sees "hangup" and stops.
     */
    private inner class TimeRunnable(private val callIndex: Int) : Runnable {
        override fun run() {
            Phone.getInstance<T, S, R>().rtcStack!!.refreshConversationStatistics(callIndex)
            val call: Call<T, S, R>? = CallManager.getInstance<T, S, R>().getCall(callIndex)
            if (call != null && !call.hasAnyLocalState("hangup", "failed")) {
                updateTimeEs.schedule(this, 3, TimeUnit.SECONDS)
            }
        }
    }

    companion object {
        private const val RTT_MS_MAX = 750
    }
}
