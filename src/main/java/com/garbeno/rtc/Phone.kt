package com.garbeno.rtc

import androidx.annotation.IntDef
import com.garbeno.rtc.audio.Audio
import com.garbeno.rtc.provider.Account
import com.garbeno.rtc.provider.Transport
import com.garbeno.rtc.provider.VoipErrors
import io.reactivex.disposables.Disposable
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * The client facing interface for the `Phone`.
 *
 * * This class provides a simple interface that wraps low level RTC implementations. Internally
 * this class delegates call state changes to an instance of a [RtcStack].
 *
 * * To register observers to be notified of call state, pass a [CallObserver.Delegate] to
 * [initialize].
 *
 */
class Phone<T : Callee, S, R : Any> private constructor(
    /* Phone to delegate the call to. */
    private val phoneDelegate: Delegate<T, S, R>,
    private val callObserverDelegate: CallObserver.Delegate<T, S, R>
) {
    /* Observer of our account so we can provide callbacks to the client of this library. */
    private val accountObserver: AccountObserver

    /* Observer of our call so we can provide callbacks to the client of this library. */
    private val callObserver: CallObserver<T, S, R>

    /* Executor for making calls so that calling is asynchronous. */
    private val phoneExecutor: ScheduledExecutorService

    /* Disposable for the hangupCall transaction. */
    private val hangupCallDisposable: Disposable

    /* Account for this instance of phone library. */
    var account: Account? = null

    /* Transport for this instance of RTCStack layer. */
    var transport: Transport? = null
        private set

    /* Underlying RTC stack. */
    var rtcStack: RtcStack<T, S, R>? = null
        private set

    /* Whether our account and transport are registered with the server. */
    val isRegistered: Boolean
        get() = accountObserver.isRegistered

    /* Pending config tasks, keyed by their [LoginConfigureType]. */
    private val configTasks: HashMap<Int, PhoneTask>

    @IntDef(LOGIN_CONFIGURE_CALL, LOGIN_CONFIGURE_CALL_PREANSWER, LOGIN_CONFIGURE_CHECK_CONNECT)
    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    internal annotation class LoginConfigureType

    init {
        callObserver = CallObserver(callObserverDelegate)
        accountObserver = AccountObserver()
        phoneExecutor = Executors.newSingleThreadScheduledExecutor()
        configTasks = HashMap()
        // Every NeedHangupTransaction from CallManager triggers a local hangup with no remote
        // patch.
        hangupCallDisposable = CallManager.getInstance<T, S, R>().ofType(Call.NeedHangupTransaction::class.java)
            .subscribe { needsHangup -> hangup(needsHangup.call as Call<T, S, R>, "hangup", false) }
    }

    /**
     * Method to attempt to make an outbound call.
     *
     * @param number The number to call
     * @param contactKey The contact you are calling - used to retrieve endpoint
     * information.
     * @param targetKey The number you want to show on caller id - used to
     * specify which number the recipient will see you are calling from.
     * @param displayName The display name that should be shown for the user being called
     * @param imageUrl The image located on a remote server to display as an icon for this call
     * @param extension The extension object to attach to this call
     * @param keepKeyOrder A bool of whether or not to keep targetKey/contactKey order. True
     * by default
     * @param callee Custom callee (can be null)
     * @param onSuccess Callback on successful call
     * @param onFailure Callback on unsuccessful call
     */
    fun call(
        number: String,
        contactKey: String,
        targetKey: String,
        displayName: String? = null,
        imageUrl: String? = null,
        extension: R? = callObserverDelegate.createNewCallExtension(),
        keepKeyOrder: Boolean = true,
        callee: T? = null,
        onSuccess: (Int) -> Unit = {},
        onFailure: () -> Unit = {}
    ): Future<*>? {
        Logging.log("Call with number $number contactKey = $contactKey targetKey = $targetKey")
        Logging.logVarz("Start call")
        // While login is in progress the call is queued and null is returned. onLoginSuccess
        // places it later, and the onSuccess and onFailure callbacks passed here are never
        // invoked.
        return if (phoneDelegate.isLoginInProgress) {
            enqueueConfigTask(LOGIN_CONFIGURE_CALL, CallTask(number, contactKey, targetKey))
            null
        } else {
            // check for blocked
            val blockCallerID = "blocked" == targetKey

            // For a "blocked" caller ID, the callee is resolved against the default outbound key.
            // The literal "blocked" still travels to callWithCallee so attachOutgoingHeaders can
            // send a Privacy header.
            val blockTargetKey = if (blockCallerID) phoneDelegate.defaultOutboundKey else targetKey

            // If we have a custom callee ready, use it immediately
            callee?.let { customCallee ->
                callWithCallee(
                    customCallee,
                    number,
                    contactKey,
                    targetKey,
                    blockTargetKey,
                    extension,
                    keepKeyOrder,
                    onSuccess,
                    onFailure
                )
                // A ready callee is dialed synchronously on the caller's thread with no future.
                // Otherwise getCallee runs on the single-thread executor, so callee lookups are
                // serialized.
                return null
            }

            // Create a callee object since we use the implementing apps' utilities for this data
            phoneExecutor.submit(Runnable {
                val newCallee = phoneDelegate.getCallee(number, contactKey, blockTargetKey, displayName, imageUrl)
                // Configure & place call using newCallee
                callWithCallee(newCallee, number, contactKey, targetKey, blockTargetKey, extension, keepKeyOrder, onSuccess, onFailure)
            })
        }
    }

    private fun callWithCallee(
        callee: T,
        number: String,
        contactKey: String,
        targetKey: String,
        blockTargetKey: String,
        extension: R?,
        keepKeyOrder: Boolean,
        onSuccess: (Int) -> Unit,
        onFailure: () -> Unit
    ) {
        val isBlocked = "blocked" == targetKey
        val calleeName = callee.displayName
        val callInitiatedTime = System.currentTimeMillis()

        // Prepare call to be sent to notify it's created, and to send to RTC stack after configure
        val call = Call<T, S, R>(
            isCallerIdBlocked = isBlocked,
            callee = callee,
            calleeName = calleeName,
            callInitiatedTime = callInitiatedTime,
            contactKey = if (keepKeyOrder) contactKey else blockTargetKey,
            extension = extension,
            localState = "calling",
            phoneNumber = number,
            targetKey = if (keepKeyOrder) blockTargetKey else contactKey
        )

        if (!configure(call)) {
            Logging.log("Unable to place this outbound call because we don't have a properly initialized RTCStack.")
            val failedCall = propagateFailedCall(number, targetKey, contactKey)
            // Error code -300 marks a call that failed because configure was refused, unlike stack
            // failures, which use -100 minus the stack's code.
            callObserverDelegate.onCallEnded(failedCall, -1, VoipErrors.SRTC_REASON_PLACE_CALL_FAILED_DUE_TO_SETUP)
            // Force the failure since the configure did not happen
            onFailure()
            return
        }

        val calleeHeaders = HashMap<String, String>()
        attachOutgoingHeaders(calleeHeaders, contactKey, targetKey)

        val callManager = CallManager.getInstance<T, S, R>()
        rtcStack!!.call(
            number, calleeHeaders,
            {

                val newCall = call.copy(index = it)
                callManager.update(newCall)

                // Update the 'calling' callback state.
                callManager.isCalling = true

                // Queue up a check to see if the call was connected.
                enqueueConfigTask(LOGIN_CONFIGURE_CHECK_CONNECT, CheckConnectedTask(it))

                // Request audio focus and set as communication device.
                Audio.getInstance().requestFocus()
                callObserverDelegate.onCallStarted(newCall)
                onSuccess(it)
            },
            {
                // Stack failure code 3 is handed to postRemote as a server-side call with the same
                // callbacks instead of failing. Any other code n is reported as -100 - n; for
                // example, 5 becomes -105.
                if (it == VoipErrors.CALL_IN_PROGRESS) {
                    phoneDelegate.postRemote(callManager.getMatchingCall(call), onSuccess, onFailure)
                } else {
                    val failedCall = propagateFailedCall(number, targetKey, contactKey)
                    callObserverDelegate.onCallEnded(failedCall, -1, VoipErrors.SRTC_REASON_PLACE_CALL_FAILED - it)
                    onFailure()
                }
            })
    }

    private fun propagateFailedCall(
        number: String,
        targetKey: String,
        contactKey: String?
    ): Call<T, S, R> {

        val failedCall = Call<T, S, R>(
            contactKey = contactKey.orEmpty(),
            extension = callObserverDelegate.createNewCallExtension(),
            phoneNumber = number,
            index = -1,
            localState = "failed",
            targetKey = targetKey
        )

        CallManager.getInstance<T, S, R>().notify(Call.UpdatedTransaction(failedCall))
        return failedCall
    }

    /**
     * Begins a call to preanswer our outbound call
     */
    fun callPreanswer(call: Call<T, S, R>, onSuccess: (Int) -> Unit = {}, onFailure: () -> Unit = {}) {
        Logging.logVarz("Start PreAnswer")

        if (phoneDelegate.isLoginInProgress) {
            enqueueConfigTask(LOGIN_CONFIGURE_CALL_PREANSWER, PreAnswerTask(call))
        } else {
            // Configure call
            if (!configure(call.copy(localState = "preanswer"))) {
                Logging.log(
                    "Unable to preanswer this call because we don't have a " +
                            "properly initialized RTCStack."
                )
                return
            }
            val callHeaders = HashMap<String, String>()
            with(callHeaders) {
                put("X-UV-STATE", "preanswer")
                put("X-UV-CALL", call.id)
                put("X-UV-DTMF-PREANSWER", "true")
            }
            attachOutgoingHeaders(callHeaders, null, call.targetKey)

            // Copy and update attached call's state to "preanswer" for user notification.
            val predecessorCopy = CallManager.getInstance<T, S, R>().getCallWithUpdatedLocalState(call, "preanswer")

            // Call preanswering phone number
            val rtcStack = rtcStack ?: return
            rtcStack.call(phoneDelegate.preanswerNumber, callHeaders,
            {
                // The call is matched again inside the callback because its state may have changed
                // while the stack was dialing.
                val matchingCall = CallManager.getInstance<T, S, R>().getMatchingCall(predecessorCopy)

                var callee = matchingCall.callee

                if (callee == null) {
                    // At this point, if the call has a null callee, force create one with a few
                    // key info.
                    callee = phoneDelegate.getCallee(
                        matchingCall.phoneNumber,
                        matchingCall.contactKey,
                        matchingCall.targetKey,
                        matchingCall.calleeName,
                        null
                    )
                }
                val startCall = matchingCall.copy(
                    index = it,
                    callee = callee,
                    callInitiatedTime = System.currentTimeMillis(),
                    localState = "preanswer"
                )
                // Immediately insert into our call manager and update the state for it to show in the UI.
                CallManager.getInstance<T, S, R>().update(startCall)
                callObserverDelegate.onCallStarted(startCall)
                onSuccess(it)
            },
            {

                val failedCall = CallManager.getInstance<T, S, R>().getCallWithUpdatedLocalState(
                    CallManager.getInstance<T, S, R>().getMatchingCall(predecessorCopy),
                    "failed"
                )
                CallManager.getInstance<T, S, R>().notify(Call.UpdatedTransaction(failedCall))

                callObserverDelegate.onCallEnded(failedCall, -1, VoipErrors.SRTC_REASON_PLACE_CALL_FAILED - it)
                onFailure()
            })
        }
    }

    /**
     * Method to attempt to accept an inbound call.
     *
     * @param call The [Call] to accept.
     */
    fun accept(call: Call<T, S, R>) {
        if (call.isDebuggable) {
            callObserverDelegate.onCallStarted(call.copy(localState = "connected"))
            return
        }

        Logging.log("Accept call with callId ${call.id}")
        Logging.logVarz("Accept call")

        if (!configure(call)) {
            Logging.log("Unable to accept this call because we don't have a properly initialized RTCStack.")
            return
        }

        // Request audio focus and set as communication device.
        Audio.getInstance().requestFocus()

        val callManager = CallManager.getInstance<T, S, R>()
        val matchingCall = callManager.getMatchingCall(call)
        val callToUpdate: Call<T, S, R>

        // Preanswer is chosen only when no call is preanswering, none is connected and
        // take-it-here is not active. The accepted call is then marked "take_it_here" rather than
        // "connected".
        if (shouldAcceptWithPreAnswer() && rtcStack != null) {
            // If there aren't any connected calls or preanswering calls, preanswer instead.
            callPreanswer(matchingCall)
            callToUpdate = callManager.getCallWithUpdatedLocalState(matchingCall, "take_it_here")
        } else {
            // Check for an existing connected call and put it on hold.
            val heldCall = callManager.getCallWithLocalState("connected")
            if (heldCall != null) {
                Logging.log("Accept call has connectedCall " + heldCall.id)

                // An already connected call is put on hold locally before the new one is reported
                // connected.
                val holdCall = heldCall.copy(localState = "hold")
                callManager.update(holdCall)

                phoneDelegate.patchRemote(matchingCall, "connected")
            } else {
                // With no other connected call, the accept is signaled by sending DTMF digit 1 on
                // the matched call.
                sendDtmf(matchingCall, 1)
                Logging.log("Accept call no connectedCall")
            }

            // On post-success, notify the state.
            callToUpdate = callManager.getCallWithUpdatedLocalState(matchingCall, "connected")
            callObserver.onCallConnected(callToUpdate.index)
        }

        // Mark the call as the one the user is viewing and notify observers.
        callManager.userViewingCallId = callToUpdate.id
        callObserverDelegate.onCallStarted(callToUpdate)
    }

    /**
     * Method to handle if we should preanswer or go to a connecting state when accepting the call.
     *
     * For use when accepting a call and we don't know if we can preanswer or need to answer.
     */
    private fun shouldAcceptWithPreAnswer(): Boolean {
        val callManager = CallManager.getInstance<T, S, R>()
        return (!callManager.isPreAnswering
                && !callManager.hasConnectedCall()
                && !callManager.isTakeItHere)
    }

    fun acceptEavesdrop(call: Call<T, S, R>?) {
        // Do not eavesdrop on a debuggable call
        if (call == null || call.isDebuggable) {
            return
        }

        if (call.isDebuggable) {
            callObserverDelegate.onCallStarted(call.copy(localState = "eavesdrop"))
            return
        }

        if (!configure(call)) {
            Logging.log("Unable to eavesdrop this call because we don't have a properly initialized RTCStack.")
            return
        }

        Logging.log("Screening call with callId ${call.id}")
        Logging.logVarz("Screen call")

        var connectCall: Call<T, S, R> = call
        // During a preanswer, eavesdrop is done only through a remote patch. The RTC stack accepts
        // the call with eavesdrop headers only when no preanswer is active.
        if (CallManager.getInstance<T, S, R>().isPreAnswering) {
            connectCall = CallManager.getInstance<T, S, R>().getCallWithUpdatedLocalState(call, "eavesdrop")
            // When attempting to screen a pre-answer, don't use the RTC-stack.
            phoneDelegate.patchRemote(connectCall, "eavesdrop")
            callObserver.onCallConnected(connectCall.index)
        } else if (rtcStack != null) {
            connectCall = CallManager.getInstance<T, S, R>().getCallWithUpdatedLocalState(call, "eavesdrop")
            val eavesdropHeaders = HashMap<String, String>().apply {
                put("X-UV-STATE", "eavesdrop")
                put("X-Ignore-Precache-XML", "True")
            }

            rtcStack!!.accept(connectCall.index, eavesdropHeaders)
        }

        // Request audio focus and set as communication device.
        Audio.getInstance().requestFocus()

        // On post-success, notify the state.
        callObserverDelegate.onCallStarted(connectCall)
    }

    /**
     * Method to attempt to reject an inbound call to voicemail.
     *
     * @param call Attached [Call]
     */
    fun reject(call: Call<T, S, R>?) {
        // Do not reject a debuggable call.
        if (call == null || call.isDebuggable) {
            return
        }

        // When another call is connected, rejecting only patches the remote state to voicemail. It
        // skips the local hangup, the stack reject and the pending-call cleanup.
        if (CallManager.getInstance<T, S, R>().hasConnectedCall()) {
            // If there are any connected calls, only patch the remote state to voicemail and return.
            val rejectCall = CallManager.getInstance<T, S, R>().getCallWithUpdatedLocalState(call, "voicemail")
            phoneDelegate.patchRemote(rejectCall, "voicemail")
            return
        }

        Logging.log("Rejecting call with callId ${call.id}")
        Logging.logVarz("Reject call")

        synchronized(this) {
            configTasks.remove(LOGIN_CONFIGURE_CALL)
        }

        // Reject the call immediately through a patch, then update
        phoneDelegate.patchRemote(call, "voicemail")

        // If we are preanswering, hangup the call.
        if (CallManager.getInstance<T, S, R>().isPreAnswering) {
            hangup(call, "hangup", remoteHangup = false)
            return
        }

        val matchingCall = CallManager.getInstance<T, S, R>().getMatchingCall(call)
        val rtcStack = rtcStack
        if (rtcStack == null) {
            Logging.log("RTC Stack never existed.")
            callObserverDelegate.onCallEnded(matchingCall, -1, 200)
        } else if (rtcStack != null) {
            rtcStack.reject(matchingCall.index)
        }
    }

    /**
     * Method to attempt to hangup a call.
     *
     * @param call Attached [Call]
     * @param patchCallState [Call.State] of the state after hangup
     * @param remoteHangup Whether or not this hangup is a direct result of user input.
     * Defaults to true.
     */
    fun hangup(call: Call<T, S, R>?, @Call.State patchCallState: String, remoteHangup: Boolean = true) {
        // Drop any pending outbound call and cancel the connection check.
        synchronized(this) {
            // Only one pending outbound call and one connection check are kept, keyed by type.
            // Removing them here stops a queued call from being placed after login, and stops the
            // timeout from hanging up a later call.
            configTasks.remove(LOGIN_CONFIGURE_CALL)
            val checkConnectedConfig = configTasks.remove(LOGIN_CONFIGURE_CHECK_CONNECT)
            // The connection check is only cancelled if submitRunnable returned a future. Passing
            // true interrupts a check that is already running, which CheckConnected reads as
            // cancellation.
            if (checkConnectedConfig is CheckConnectedTask && checkConnectedConfig.checkConnectedFuture != null) {
                checkConnectedConfig.checkConnectedFuture!!.cancel(true)
            }
        }

        // Do not attempt to hangup a debuggable call.
        if (call == null || call.isDebuggable) {
            return
        }

        Logging.log("Hangup call with callId ${call.id}")
        if (remoteHangup) {
            Logging.logVarz("Hangup call")
        }

        // Check if we can immediately request a remote patch update when the local state changes.
        val hangupCall = CallManager.getInstance<T, S, R>().getCallWithUpdatedLocalState(call, "hangup")
        if (remoteHangup) {
            phoneDelegate.patchRemote(hangupCall, patchCallState)
        }

        // If there are other active calls, don't hang up the RTC call.
        if (CallManager.getInstance<T, S, R>().hasOtherActiveCalls(hangupCall)) {
            // Inform observers of this specific call up hanging up.
            callObserverDelegate.onCallEnded(hangupCall, -1, 200)
            Logging.log("Has other active call, not hanging up rtc")
            return
        }

        val matchingCall = CallManager.getInstance<T, S, R>().getMatchingCall(hangupCall)


        // Without a stack, the end is reported here because no stack callback will follow.
        if (rtcStack == null) {
            Logging.log("RTC Stack never existed.")
            callObserverDelegate.onCallEnded(matchingCall, -1, 200)
        }

        // Hang up actual call if it wasn't immediately hung up and returned to user first.
        rtcStack?.hangup(matchingCall.index, hashMapOf("X-UV-STATE" to "hangup"))
        Audio.getInstance().abandonFocus()
    }

    /**
     * Method to send a DTMF digit on a call.
     *
     * @param call Attached [Call]
     */
    fun sendDtmf(call: Call<*, *, *>?, dtmf: Int) {
        // Do not attempt to send dtmf to a debuggable call.
        if (call == null || call.isDebuggable) {
            return
        }

        if (rtcStack != null) {
            rtcStack!!.sendDtmf(call.index, dtmf)
        }
    }

    private fun attachOutgoingHeaders(
        headers: HashMap<String, String>,
        contactKey: String?,
        targetKey: String?
    ) {
        val target = targetKey ?: phoneDelegate.defaultOutboundKey
        // A "blocked" target sends a Privacy header and no X-UV-TARGET. A null target falls back
        // to the default outbound key.
        if ("blocked" == target) {
            headers["Privacy"] = "id"
        } else {
            headers["X-UV-TARGET"] = target
        }

        if (contactKey != null) {
            headers["X-UV-CONTACT"] = contactKey
        }
    }

    /**
     * Internal management of the underlying `callee`, `account`, and `transport`.
     *
     * @param call The [Call] requesting configure.
     *
     * @return True when the phone is properly initialized, false otherwise.
     */
    internal fun configure(call: Call<T, S, R>): Boolean {

        // Check if we can abort early for not having the correct phone settings to properly configure.
        if (!phoneDelegate.isLoggedIn || !phoneDelegate.isVoipEnabled) {
            return false
        }

        // Check if we need to reset our account or transport.
        // Sanity check that the account and transport we're using are the same.
        // (to handle the case where PhoneDelegate changes account or transport)
        var needsRegister = false
        val tempAccount = phoneDelegate.account
        val tempTransport = phoneDelegate.transport
        // A missing or changed account or transport forces re-registration. The phone's copies are
        // replaced even with null, which makes the next check fail.
        if (tempAccount == null || tempAccount != account || tempTransport == null || tempTransport != transport) {
            needsRegister = true
            account = tempAccount
            transport = tempTransport
        }

        // Check that our configuration is valid.
        if (account == null || transport == null) {
            Logging.logError("Unable to get account or transport from PhoneDelegate")
            return false
        }

        // Check that our stack exists or needs updating
        val stack = rtcStack
        // A missing stack, or one of a different type from what the delegate requests, is torn
        // down and replaced, and the new stack is given both observers before registering.
        if (stack == null || stack.type != phoneDelegate.rtcStackType) {
            Logging.log("stack does not already exist, setting again")
            stack?.tearDown()

            rtcStack = phoneDelegate.newRtcStack
            val newStack = rtcStack ?: return false
            newStack.callObserver = callObserver
            newStack.accountObserver = accountObserver
            needsRegister = true
        } else if (stack.account == null || stack.account != account
            || stack.transport == null || stack.transport != transport) {
            // The existing stack must use the current account and transport.
            needsRegister = true
        }

        // Re-register account and transport if needed.
        if (needsRegister) {
            // isConfigureInProgress is set only around the synchronous stack configure, after the
            // foreground service is started so the process stays alive in the background.
            phoneDelegate.isConfigureInProgress = true

            // Start our foreground service so that we won't be killed if app goes to background
            ForegroundRtcService.start(call)

            if (rtcStack != null) {
                this.rtcStack!!.configure(account!!, transport!!)
            }

            phoneDelegate.isConfigureInProgress = false
        }

        return true
    }

    internal fun destroyEndpoint() {
        // Destroy the RTC stack endpoint.
        rtcStack?.destroyEndpoint()

        ForegroundRtcService.stop()
    }

    private interface PhoneTask

    private class CallTask internal constructor(
            internal val number: String,
            internal val contactKey: String,
            internal val targetKey: String
    ) : PhoneTask
    private class PreAnswerTask internal constructor(internal val call: Call<*, *, *>) : PhoneTask
    private class CheckConnectedTask internal constructor(rtcIndex: Int) : PhoneTask {
        internal var checkConnectedFuture: Future<*>? = null
        internal val checkConnected: CheckConnected = CheckConnected(rtcIndex)
    }

    private class CheckConnected(private val index: Int) : Runnable {
        override fun run() {
            val call = CallManager.getInstance<Callee, Any, Any>().getCall(index)
            // hangup cancels this future with interrupt, so an interrupted thread means the check
            // was withdrawn and must not end the call.
            val cancelled = Thread.currentThread().isInterrupted

            if (!cancelled && call != null && call.callInitiatedTime != -1L
                && !call.hasLocalState("none")
                && !call.hasLocalState("hangup")
            ) {
                // Runs on the phone executor after callTimeout seconds. A call still present with
                // a set initiation time and a local state other than "none" or "hangup" is treated
                // as never connected: observers get error code -200 and the call is hung up with a
                // remote patch.
                getInstance<Callee, Any, Any>().callObserver.onCallEnded(index, -1, VoipErrors.SRTC_REASON_PLACE_CALL_FAILED_DUE_TO_TIMEOUT)
                getInstance<Callee, Any, Any>().hangup(call, "hangup", true)
            }
        }
    }

    @Synchronized
    private fun enqueueConfigTask(@LoginConfigureType type: Int, phoneTask: PhoneTask) {
        Logging.log("Queuing task of type $type")
        when (type) {
            LOGIN_CONFIGURE_CHECK_CONNECT -> {
                val checkConnectedTask = phoneTask as CheckConnectedTask
                (configTasks[type] as? CheckConnectedTask)?.checkConnectedFuture?.cancel(true)
                checkConnectedTask.checkConnectedFuture = submitRunnable(
                    checkConnectedTask.checkConnected,
                    phoneDelegate.callTimeout, TimeUnit.SECONDS
                )
                // Any earlier check stored under this key is cancelled and replaced, so its
                // scheduled runnable does not fire.
                configTasks[type] = checkConnectedTask
            }
            else -> configTasks[type] = phoneTask
        }
    }

    private fun submitRunnable(runnable: Runnable, time: Int, timeUnit: TimeUnit): Future<*>? {
        var future: Future<*>? = null
        // The lock only makes the choice between submit and schedule atomic. Both go to the same
        // single-threaded executor.
        synchronized(phoneExecutor) {
            when (time) {
                // A timeout of 0 runs the check at once instead of scheduling it, so a zero
                // callTimeout ends any call that is not yet connected almost immediately.
                0 -> future = phoneExecutor.submit(runnable)
                else -> {
                    future = phoneExecutor.schedule(runnable, time.toLong(), timeUnit)
                }
            }
        }

        return future
    }

    @Synchronized
    fun onLoginSuccess() {
        // Only one task runs per login success, and a queued preanswer takes priority over a
        // queued outbound call. The other task stays queued.
        if (configTasks.containsKey(LOGIN_CONFIGURE_CALL_PREANSWER)) {
            Logging.log("LoginProgress - callPreanswer")
            val task = configTasks.remove(LOGIN_CONFIGURE_CALL_PREANSWER) as PreAnswerTask
            callPreanswer(task.call as Call<T, S, R>)
        } else if (configTasks.containsKey(LOGIN_CONFIGURE_CALL)) {
            Logging.log("LoginProgress - call")
            val task = configTasks.remove(LOGIN_CONFIGURE_CALL) as CallTask
            // The replay uses only number, contactKey and targetKey. Any display name, extension,
            // callee or callbacks from the original request fall back to their defaults.
            call(task.number, task.contactKey, task.targetKey)
        }
    }

    @Synchronized
    fun waitingToCall(): Boolean {
        return configTasks.containsKey(LOGIN_CONFIGURE_CALL)
    }

    /**
     * Delegate for the [Phone] instance. This delegate will be queried anytime the phone
     * wants to access the [Account] or [Transport] so that an updated variant can
     * be provided to the [RtcStack] details.
     */
    interface Delegate<T : Callee, S, R : Any> {

        /**
         * Flag for whether the phone is currently configuring.
         */
        var isConfigureInProgress: Boolean

        /**
         * Flag for whether the user is currently logged in.
         */
        val isLoggedIn: Boolean

        /**
         * Flag for whether the user is currently logging in.
         */
        val isLoginInProgress: Boolean

        /**
         * Flag for whether Voip is currently enabled.
         */
        val isVoipEnabled: Boolean

        /* Phone number to call when preanswering. */
        val preanswerNumber: String

        /**
         * Client provided [Callee] implementation for this delegate.
         */
        fun getCallee(
            number: String,
            contactKey: String?,
            targetKey: String?,
            displayName: String? = null,
            imageUrl: String? = null
        ): T
        /**
         * Internal API to post a call to the remote server.
         */
        fun postRemote(call: Call<T, S, R>, onSuccess: (Int) -> Unit, onFailure: () -> Unit)

        /**
         * Internal API to patch a call on the remote server.
         */
        fun patchRemote(
            call: Call<T, S, R>,
            remoteState: Any,
            remoteProperty: String = "state"
        )

        /**
         * Method to fetch the account for this session of [Phone].
         */
        val account: Account?

        /**
         * Method to fetch the transport for this session of [Phone].
         */
        val transport: Transport?

        /**
         * Method to fetch the type of [RtcStack] the phone is requesting for this session.
         */
        val rtcStackType: Int

        /**
         * Method to fetch an instance of new [RtcStack] for this session.
         */
        val newRtcStack: RtcStack<T, S, R>?

        /**
         * Method to get the default outbound source phone number.
         */
        val defaultOutboundKey: String

        /**
         * Method to get the timeout duration for when we expect a phone call to reach the active
         * state the longest based on the behavior of the implementing app.
         */
        val callTimeout: Int
    }

    companion object {
        /* Login State dictating Phone's behavior
        * CALL: Call is being sent, this is to send when login is complete
        * CALL_PREANSWER: Preanswer is being sent, this is to send when login is complete
        * CHECK_CONNECTED: Check if the call made has been successful, cancel otherwise
        * */
        private const val LOGIN_CONFIGURE_CALL = 0

        private const val LOGIN_CONFIGURE_CALL_PREANSWER = 1

        private const val LOGIN_CONFIGURE_CHECK_CONNECT = 2

        const val TEST_RTC_STACK = 0
        const val SWITCH_RTC_STACK = 1

        /*Singleton Reference*/
        private var instance: Phone<*, *, *>? = null

        /* The singleton is kept generic so callers don't need to cast the instance. */
        @SuppressWarnings("unchecked")
        @JvmStatic
        fun <T : Callee, S, R : Any> getInstance(): Phone<T, S, R> {
            // This is an unchecked cast, so the type arguments are not verified, and it throws if
            // initialize has not been called.
            return instance as Phone<T, S, R>
        }

        /**
         * Initializes the `Phone` to be used for calling.
         *
         * @param phoneDelegate Configuration used when making an RTC connection to Voice services.
         * @param callObserverDelegate Observer of the `Call` to notify users of the current call's events.
         * @param T The class that will be providing [Callee].
         */
        @JvmStatic
        fun <T : Callee, S, R : Any> initialize(
                phoneDelegate: Delegate<T, S, R>,
                callObserverDelegate: CallObserver.Delegate<T, S, R>) {
            // Repeated initialize calls are ignored. A new delegate takes effect only after
            // tearDown.
            if (instance == null) {
                instance = Phone(phoneDelegate, callObserverDelegate)
            }
        }

        @JvmStatic
        fun tearDown() {
            // Disposing the subscription stops CallManager hangup requests from reaching a Phone
            // that is being discarded. The executor is not shut down here.
            instance?.hangupCallDisposable?.dispose()
            instance?.rtcStack?.tearDown()
            instance = null
        }

        @Retention(AnnotationRetention.RUNTIME)
        @IntDef(TEST_RTC_STACK, SWITCH_RTC_STACK)
        annotation class RtcType
    }
}
