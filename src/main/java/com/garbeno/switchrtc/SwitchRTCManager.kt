/*
 * SwitchRTCManager drives a native library loaded from "SwitchRTC" through JNI, and every native
 * call is run as a task on the single-threaded QueuedExecutor held in es, so native work is
 * serialized on one thread. Construction queues initialize. configure must then apply the SIP
 * config, which sets the executor's isConfigured flag, and the media config, before execute-based
 * calls such as call, answer or hangup actually run. register schedules attempts with exponential
 * backoff, and it relies on the accountId that onRegistered stores. Callbacks coming from native
 * code arrive through the observer interfaces this class implements, and they are forwarded to
 * SwitchRTCObserver on a separate single-threaded callbackEs. Registration state is shared between
 * the scheduled register task and onRegistered/onUnregistered through two atomic flags and the
 * registrationLock monitor.
 */
package com.garbeno.switchrtc

import android.content.Context
import android.os.Process
import android.util.Log
import com.garbeno.switchrtc.device.PerformanceMonitor
import com.garbeno.switchrtc.media.MediaController
import org.webrtc.voiceengine.WebRtcAudioUtils
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.pow

/**
 * Because construction already queues initialize, configure and then register still have to be
 * called before calls or network changes take effect.
 */
class SwitchRTCManager(
        // context; only its application context is kept
        context: Context,

        // observers
        private val switchRTCObserver: SwitchRTCObserver,

        private val performanceMonitor: PerformanceMonitor
) : WebRTCObserver, CallObserver, AccountObserver, NetworkObserver, QualityOfServiceObserver {

    /**
     * Incremented only when a register attempt finds no accountId, capped at MAX_RETRY, and reset
     * to 0 in onRegistered; it is the exponent fed to getBackoffTime.
     */
    private var retryCount: Int = 0

    /**
     * Set true once nativeRegister reports success and cleared by setRegistration; while it is
     * true, isRegistered() blocks.
     */
    private val isRegistering = AtomicBoolean()
    private val isRegistered = AtomicBoolean()

    /**
     * A var because tearDown swaps in a new executor, and with it fresh isConfigured and
     * isInitialized flags that both start false.
     */
    private var es: QueuedExecutor = QueuedExecutor()
    /**
     * Monitor that isRegistered() waits on and that setRegistration notifies.
     */
    private val registrationLock = Object()
    /**
     * setRegistration posts its flag updates here, so onRegistered and onUnregistered return
     * without touching the monitor themselves.
     */
    private val registrationEs: ExecutorService = Executors.newSingleThreadExecutor()

    // account ID (return of first parameter on endpoint registered)
    private var accountId: Int = -1

    private val context: Context
    // single-threaded executor that dispatches observer callbacks
    private val callbackEs: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Wraps one scheduled thread. execute runs a command only if isConfigured is true when the
     * worker reaches it, and otherwise logs the caller's name. forceExecute and schedule skip that
     * check.
     */
    private class QueuedExecutor : Executor {
        private var esProxy : ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
        var isConfigured: Boolean = false
        var isInitialized: Boolean = false

        override fun execute(command: Runnable) {
            // The stack is read on the submitting thread, since the worker thread's stack would
            // not contain the caller. The fixed index 3 assumes a fixed number of frames above the
            // caller.
            val elements = Thread.currentThread().stackTrace
            val callingMethod = elements[3]
            val callingMethodName = callingMethod.methodName

            esProxy.execute {
                // The flag is read at run time, not at submission. Because the queue is FIFO, a
                // call submitted right after configure still runs if configure's task set the flag
                // first.
                when(isConfigured) {
                    true -> { command.run() }

                    else ->
                        Log.e(
                            QueuedExecutor::class.java.simpleName,
                            "Cannot execute `$callingMethodName`, since we're not configured to run."
                        )
                }
            }
        }

        // Used for lifecycle steps that must run whether or not the endpoint is configured.
        fun forceExecute(command: () -> Unit) {
            esProxy.execute(command)
        }

        // Delayed tasks also bypass the isConfigured check, so the register task does its own
        // isInitialized check.
        fun schedule(
            command: () -> Unit,
            duration: Long,
            unit: TimeUnit
        ): ScheduledFuture<*> {
            return esProxy.schedule(command, duration, unit)
        }

        // Interrupts the worker and discards queued and delayed tasks, including pending register
        // attempts.
        fun shutdownNow() {
            esProxy.shutdownNow()
        }
    }

    /**
     * Uses forceExecute so the level can be set before configure; it is skipped until
     * nativeInitialize has completed.
     */
    @Synchronized
    fun setLogLevel(logLevel: LogLevel) {
        es.forceExecute {
            if (es.isInitialized) {
                nativeSetLogLevel(logLevel)
            }
        }
    }

    /**
     * The call to initialize makes native initialization the first task on es, so every later task
     * queues behind it. initialize receives the constructor's context argument, not the
     * application context.
     */
    init {
        this.context = context.applicationContext
        logLine(Log.DEBUG, "SwitchRTC Version 1.0.10")
        initialize(context)
    }

    /**
     * Initializes the SwitchRTC engine before any further calls are made.
     * Enables the WebRTC based echo canceler and noise suppressor, initializes
     * the native layer and marks the executor as initialized.
     *
     * @param context context passed to the native layer
     */
    @Synchronized
    fun initialize(context: Context) {
        es.forceExecute {
            WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true)
            WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true)

            // The native layer gets this manager as its WebRTCObserver, which is how native events
            // reach the override methods below.
            nativeInitialize(context, this, performanceMonitor)

            // Set only after nativeInitialize returns. If that call throws, the flag stays false
            // and every isInitialized-guarded task skips its native call.
            es.isInitialized = true

            // raise the executor thread to audio priority
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
        }
    }

    /**
     * Applies the SIP and media configuration provided by the observer
     * to the native layer.
     */
    @Synchronized
    fun configure() {
        es.forceExecute {
            if (!es.isInitialized) {
                logLine(Log.INFO, "Not initialized")
                return@forceExecute
            }

            // the SIP configuration is only applied while the endpoint is not configured yet
            if (!es.isConfigured) {
                logLine(Log.INFO, "Initializing Endpoint")

                // A false result leaves the endpoint unconfigured, so execute keeps dropping
                // commands and the next configure call retries the SIP config.
                es.isConfigured = nativeSetSipConfig(switchRTCObserver.sipConfig)

                logLine(Log.INFO, "isConfigured? ${java.lang.Boolean.toString(es.isConfigured)}.isConfigured")
            }

            // Once the endpoint is configured, each configure call re-applies the media config.
            if (es.isConfigured) {
                nativeSetMediaConfig(switchRTCObserver.mediaConfig)

                logLine(Log.INFO, String.format("AccountId is %d", accountId));
            }
        }
    }

    /**
     * Schedules a registration attempt, delayed by an exponential backoff based on the
     * number of retries. Unregisters instead if the observer does not want registration.
     */
    @Synchronized
    fun register() {
        // shouldRegister is read on the calling thread at call time, not when the delayed task
        // runs.
        if (switchRTCObserver.shouldRegister) {
            val backoffTime = getBackoffTime(retryCount.toLong())

            // The task runs on the es thread after the backoff delay, even if the endpoint is not
            // configured yet.
            es.schedule({
                            if (!es.isInitialized) return@schedule

                            // if we are already registered, don't try to re-register
                            if (isRegistered()) {
                                logLine(Log.INFO, "Already registered.")
                                return@schedule
                            }

                            // we need our SIP Configuration before setting up registration
                            if (accountId == -1) {
                                if (retryCount < MAX_RETRY) retryCount++

                                logLine(Log.INFO, "Tried registering without an accountId.")

                                configure()

                                return@schedule
                            }

                            // On success isRegistering stays true until a native registration
                            // callback arrives, which makes repeated register calls wait instead
                            // of registering twice.
                            val result  = nativeRegister()
                            if (result) {
                                logLine(Log.INFO, "Registering")
                                isRegistering.set(true)
                            } else {
                                logLine(Log.INFO, "Failed to register")
                                isRegistering.set(false)
                            }
                        },
                        backoffTime,
                        TimeUnit.MILLISECONDS)

        } else {
            unregister()
        }
    }

    @Synchronized
    fun unregister() {
        // Without an accountId there is nothing to unregister, so no task is queued.
        if (accountId != -1) {
            es.forceExecute {
                if (es.isInitialized) {
                    nativeUnregister()
                }
            }
        }
    }

    /**
     * Waits on registrationLock while a registration is in flight. An interrupt is printed and the
     * loop keeps waiting, and the result is read once isRegistering is false.
     */
    private fun isRegistered() : Boolean {
        synchronized(registrationLock) {
            while (isRegistering.get()) {
                try {
                    registrationLock.wait()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }

        return isRegistered.get()
    }

    /**
     * isRegistered is written before isRegistering is cleared, so a waiter that sees the clear
     * reads the new value. notifyAll is called inside the synchronized block because
     * Object.notifyAll requires owning the monitor.
     */
    private fun setRegistration(isRegistered: Boolean) {
        registrationEs.execute {
            this.isRegistered.set(isRegistered)
            isRegistering.set(false)
            synchronized(registrationLock) {
                registrationLock.notifyAll()
            }
        }
    }

    /**
     * Shuts down the endpoint
     */
     @Synchronized
    fun destroyEndpoint() {
        es.forceExecute {
            // Clearing isConfigured first makes later execute commands be dropped, and it makes
            // the next configure apply the SIP config again. isInitialized is left set.
            es.isConfigured = false

            if (es.isInitialized) {
                nativeDestroyEndpoint()
            }
        }
    }

    /**
     * Stops the current executor and tears down the native layer on a fresh one
     */
    @Synchronized
    fun tearDown() {
        // After the swap the new executor has isInitialized false, so setLogLevel, configure,
        // register and the execute-based calls do nothing until initialize runs again.
        es.shutdownNow()
        es = QueuedExecutor()
        es.forceExecute {
            nativeTearDown()
        }
    }

    /**
     * Initiates a phone call to the specified phone number.
     *
     * @param did phone number
     * @param headers custom headers
     */
    @Synchronized
    fun call(
            did: String,
            headers: HashMap<String, String>,
            mediaController: MediaController,
            onSuccess: (statusCode: Int) -> Unit,
            onFailure: (statusCode: Int) -> Unit) : MediaController {
        // If the endpoint is not configured when the task runs, the command is only logged and
        // neither onSuccess nor onFailure is invoked. The method returns before the call is
        // placed.
        es.execute {
            // Spaces are stripped, for example "555 123 4567" becomes "5551234567".
            nativeMakeCall(mediaController, did.replace(" ", ""), headers, onSuccess, onFailure)
        }

        return mediaController
    }

    /**
     * Attempts to answer the incoming call
     *
     * @param headers custom headers
     * @param mediaController
     * @return the given media controller
     */
    @Synchronized
    fun answer(
            headers: HashMap<String, String>,
            mediaController: MediaController
    ) : MediaController {
        // Like call, this is dropped with a log line while the endpoint is not configured.
        es.execute {
            nativeAnswerCall(mediaController, headers)
        }

        return mediaController
    }

    /**
     * Ends a call
     */
    @Synchronized
    fun hangup() {
        es.execute {
            nativeHangup()
        }
    }

    /**
     * Sends DTMF to signal what number has been dialed while in a call.
     *
     * @param dtmf
     */
    @Synchronized
    fun sendDtmf(dtmf: String) {
        es.execute {
            nativeSendDtmf(dtmf)
        }
    }

    @Synchronized
    fun gatherCallStats() {
        // The statistics come back asynchronously through onGetStats.
        es.execute {
            nativeGetCallStats()
        }
    }

    /**
     * Start or stop audio playout
     *
     * @param isPlayoutEnabled true to start audio playout, false to stop it
     */
    @Synchronized
    fun setAudioPlayout(isPlayoutEnabled: Boolean) {
        es.execute {
            nativeSetAudioPlayout(isPlayoutEnabled)
        }
    }

    override fun onRegistered(
            accountId: Int
    ) {
        // This is the accountId that register and unregister check. Resetting retryCount makes the
        // next register attempt start with a 0 ms delay.
        this.accountId = accountId
        retryCount = 0

        setRegistration(true)
        callbackEs.execute { switchRTCObserver.onRegistered(accountId) }
    }

    override fun onUnregistered(accountId: Int) {
        // With the id cleared, the next register attempt takes the configure branch instead of
        // calling nativeRegister.
        this.accountId = -1

        setRegistration(false)
        callbackEs.execute { switchRTCObserver.onUnregistered(accountId) }
    }

    /**
     * Like the other forwarding callbacks below, this hands off to callbackEs, so observer code
     * runs in arrival order on one thread instead of on the caller's thread.
     */
    override fun onSIPNotify(body: String, headers: HashMap<String, String>) {
        callbackEs.execute {
            switchRTCObserver.onSIPNotify(body, headers)
        }
    }

    override fun onIncomingCall(
            desc: String,
            headers: HashMap<String, String>
    ) {
        callbackEs.execute {
            switchRTCObserver.onIncomingCall(desc, headers)
        }
    }

    override fun onOutgoingCall() {
        callbackEs.execute {
            switchRTCObserver.onOutgoingCall()
        }
    }

    override fun onRemoteRinging(headers: HashMap<String, String>) {
        callbackEs.execute {
            switchRTCObserver.onRemoteRinging(headers)
        }
    }

    override fun onCallStarted() {
        callbackEs.execute {
            switchRTCObserver.onCallStarted()
        }
    }

    override fun onCallDisconnected(errorType: ErrorType, cause: Int) {
        callbackEs.execute {
            switchRTCObserver.onCallDisconnected(errorType, cause)
        }
    }

    override fun onCallHandoverStateChange(state: Handover.State, reason: Handover.Reason) {
        callbackEs.execute {
            switchRTCObserver.onCallHandoverStateChange(state, reason)
        }
    }

    override fun onDtmf(dtmf: String) {
        callbackEs.execute {
            switchRTCObserver.onDtmf(dtmf)
        }
    }

    /**
     * Messages from this class also come through here, so they reach the observer trimmed and in
     * the same order as native log lines.
     */
    override fun logLine(level: Int, data: String) {
        callbackEs.execute { switchRTCObserver.logLine(level, data.trim()) }
    }

    override fun logSipTsx(message: String) {
        callbackEs.execute {
            switchRTCObserver.logSipTsx(message)
        }
    }

    override fun logSipRsx(message: String) {
        callbackEs.execute {
            switchRTCObserver.logSipRsx(message)
        }
    }

    override fun onGetStats(stats: List<RTCStats>) {
        callbackEs.execute {
            switchRTCObserver.onGetStats(stats)
        }
    }

    override fun onQualityOfServiceUpdate(qualityOfService: QualityOfService) {
        callbackEs.execute {
            switchRTCObserver.onQualityOfServiceUpdate(qualityOfService)
        }
    }

    /**
     * Unlike the other callbacks, this runs synchronously on the caller's thread, because a value
     * has to be returned.
     */
    override fun getNetworkStatus(): Pair<Int, Boolean> = switchRTCObserver.getNetworkStatus()

    @Synchronized
    override fun onNetworkChanged(availableNetworks: Int, useIPv6: Boolean) {
        // Dropped with a log line if the endpoint is not configured when the task runs.
        es.execute {
            nativeOnNetworkChanged(availableNetworks, useIPv6)
        }
    }

    // exponential backoff delay in milliseconds
    private fun getBackoffTime(attempt: Long): Long {
        // The value is truncated before scaling. For example, attempt 0 gives 0, attempt 1 gives
        // (2-1)/2=0.5→0, attempt 2 gives 1.5→1→100 ms, attempt 3 gives 3.5→3→300 ms, and attempt
        // 10 gives 511.5→511→51100 ms.
        return ((2.0.pow(attempt.toDouble()) - 1) / 2).toLong() * 100
    }

    /**
     * These external functions are bound to the library loaded in the companion's init, and this
     * class calls each of them only from tasks on es.
     */
    private external fun nativeInitialize(context: Context, swlistener: WebRTCObserver, performanceMonitor: PerformanceMonitor)

    private external fun nativeSetLogLevel(logLevel: LogLevel)

    /**
     * Its result becomes QueuedExecutor.isConfigured.
     */
    private external fun nativeSetSipConfig(sipConfig: SipConfig): Boolean

    private external fun nativeSetMediaConfig(mediaConfig: MediaConfig)

    /**
     * Its result decides whether isRegistering is set.
     */
    private external fun nativeRegister(): Boolean

    private external fun nativeUnregister(): Boolean

    private external fun nativeTearDown()

    private external fun nativeDestroyEndpoint()

    private external fun nativeMakeCall(mediaController: MediaController, did: String, headers: HashMap<String, String>, onSuccess: (Int) -> Unit, onFailure: (Int) -> Unit)

    private external fun nativeAnswerCall(mediaController: MediaController, headers: HashMap<String, String>)

    private external fun nativeHangup()

    private external fun nativeSendDtmf(number: String): Boolean

    private external fun nativeGetCallStats()

    private external fun nativeSetAudioPlayout(play: Boolean)

    private external fun nativeOnNetworkChanged(availableNetworks: Int, useIPv6Address: Boolean)

    companion object {
        // This caps the backoff exponent, so the longest register delay is 51100 ms.
        private const val MAX_RETRY = 10

        // Runs when the class is first initialized, before the constructor's initialize task can
        // call any external function.
        init {
            System.loadLibrary("SwitchRTC")
        }
    }

    /**
     * Process.setThreadPriority with a single argument applies to the calling thread.
     */
    fun promoteThreadPriority(threadId: Int) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
    }
}
