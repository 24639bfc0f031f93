/*
 * Tracks one registration's lifecycle against a native client and republishes native callbacks as
 * events. register starts it through the native client, update and deregister act on it only while
 * it is active, and the on* callbacks log each notification and emit a matching RegistrationEvent
 * on eventFlow. The active flag, the weak native-client reference and Logger tracking of rid are
 * shared state: a failed register and every onNotRegistered clear all three. After that, update
 * and deregister return INVALID_STATE. register is meant to run first, since it starts Logger
 * tracking of rid.
 */
package com.garbeno.switchrtc.internal.impl

import android.os.Build
import com.garbeno.switchrtc.CorrelationId
import com.garbeno.switchrtc.LogLevel
import com.garbeno.switchrtc.LogTag
import com.garbeno.switchrtc.Logger
import com.garbeno.switchrtc.NetworkConnectionStatus
import com.garbeno.switchrtc.Reason
import com.garbeno.switchrtc.Registration
import com.garbeno.switchrtc.config.RegistrationConfig
import com.garbeno.switchrtc.event.RegistrationEvent
import com.garbeno.switchrtc.fromInt
import com.garbeno.switchrtc.internal.JniSwitchRTCClient
import com.garbeno.switchrtc.internal.flow.ChannelSharedFlow
import com.garbeno.switchrtc.reasonOrNull
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow

/**
 * Implementation of registration interface.
 *
 * @param id the correlation UUID.
 * @param config the registration config.
 * @param nativeClient the reference to native client implementation.
 * @param scope the coroutines scope used to run the stream of registration events.
 */
internal class RegistrationImpl(
    id: UUID,
    config: RegistrationConfig,
    nativeClient: JniSwitchRTCClient,
    scope: CoroutineScope
) : Registration {

    /**
     * rid pairs the given UUID with CorrelationId.NOW, and its time values are what every native
     * call passes as timeKnown and timeTicks.
     */
    override val rid: CorrelationId = CorrelationId(id, CorrelationId.NOW)
    override var id: UUID = rid.id

    /**
     * Holds the last config the native side accepted; only a successful update replaces it, so
     * after a failed update the old config stays visible.
     */
    private var _config: RegistrationConfig = config
    override val config: RegistrationConfig
        get() = _config

    /**
     * Starts true, so update and deregister work right after construction; it is set to false only
     * on register failure and in onNotRegistered, and never back to true.
     */
    private val _isActive = AtomicBoolean(true)
    override val isActive: Boolean
        get() = _isActive.get()

    /**
     * Every on* callback emits into this flow; it is created with BufferOverflow.SUSPEND, so emit
     * can suspend the calling coroutine rather than drop an event.
     */
    override val eventFlow: ChannelSharedFlow<RegistrationEvent> =
        ChannelSharedFlow(scope, 0, 3, BufferOverflow.SUSPEND)

    /**
     * Weak reference to the native client; cleared once the registration ends.
     */
    private val nativeClient: WeakReference<JniSwitchRTCClient> = WeakReference(nativeClient)

    /**
     * Returns NOT_INITIALIZED without logging when the reference is already cleared; otherwise it
     * logs build and device details, calls nativeRegister with the UUID and config, and maps the
     * native int result through Result.fromInt.
     */
    internal fun register(start: Long): Result<Unit> = nativeClient.get()?.let { client ->
        try {
            // Tracking starts before any log line and is paired with untrack on both failure paths
            // below and in onNotRegistered.
            Logger.track(rid)

            Logger.log(rid, LogLevel.Info, LogTag.NONE, "register", FILENAME, "Registering")

            Logger.log(
                rid, LogLevel.Info, LogTag.CFG, "register", FILENAME,
                "SwitchRTC (android, 2.7.3, 1, c44eea8138b800e482c0465c73ae324c177dd712, 119.6045.2.14.0.31, " +
                        "$start)"
            )
            // Capitalises only the first character, e.g. "samsung" becomes "Samsung"; the rest is
            // left unchanged.
            val manufacturer = Build.MANUFACTURER.replaceFirstChar { it.titlecase() }
            Logger.log(
                rid, LogLevel.Info, LogTag.CFG, "register", FILENAME,
                "  Device ($manufacturer ${Build.MODEL}, SDK: ${Build.VERSION.SDK_INT}" +
                        ", Release: ${Build.VERSION.RELEASE}" +
                        ", Brand: ${Build.BRAND}" +
                        ", Design: ${Build.DEVICE}" +
                        ", Hardware: ${Build.HARDWARE}" +
                        ", Id: ${Build.ID}" +
                        ", Product: ${Build.PRODUCT})"
            )

            Result.fromInt(
                Logger.callAndLogErrors(rid, "nativeRegister", LogLevel.Error, "register", FILENAME) {
                    // Names and values come from the keys and values of the same map, so the two
                    // arrays have matching order and length; with null headers both arrays are
                    // null and headerData is -99.
                    client.nativeRegister(
                        id = id.toString(),
                        timeKnown = rid.getTimeKnown(),
                        timeTicks = rid.getNanoTicks(),
                        username = config.username,
                        password = config.password,
                        headerData = config.headers?.size ?: -99,
                        headerName = config.headers?.keys?.toTypedArray(),
                        headerValue = config.headers?.values?.toTypedArray()
                    )
                },
                this,
                "failed to register"
            ).onFailure {
                // register has failed and we clean up our state
                _isActive.set(false)
                // Cleared together with the active flag, so later update and deregister calls stop
                // at the isActive check.
                nativeClient.clear()
                Logger.untrack(rid)
            }
        } catch (th: Throwable) {
            // A thrown exception gets the same cleanup as a failed result, except
            // VirtualMachineError and ThreadDeath, which skip it; every throwable is then rethrown
            // unchanged.
            when (th) {
                is VirtualMachineError, is ThreadDeath -> {}
                else -> {
                    // register has failed and we clean up state
                    _isActive.set(false)
                    nativeClient.clear()
                    Logger.untrack(rid)
                }
            }

            throw th
        }
    } ?: Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")

    /**
     * The active check runs before the reference check, so an ended registration reports
     * INVALID_STATE even when the client is gone.
     */
    @Throws(IllegalStateException::class)
    override fun update(config: RegistrationConfig): Result<Unit> {
        Logger.log(rid, LogLevel.Info, LogTag.CFG, "update", FILENAME, "Updating registration config")

        if (!isActive) {
            return Reason.INVALID_STATE.toResult("registration is not active")
        }

        // run makes the client the receiver, so nativeUpdateSession is the client's method while
        // config still means this method's parameter, not the stored one.
        return nativeClient.get()?.run {
            Result.fromInt(
                Logger.callAndLogErrors(rid, "nativeUpdateSession", LogLevel.Error, "update", FILENAME) {
                    nativeUpdateSession(
                        id = rid.toString(),
                        timeKnown = rid.getTimeKnown(),
                        timeTicks = rid.getNanoTicks(),
                        username = config.username,
                        password = config.password,
                        headerData = config.headers?.size ?: -99,
                        headerName = config.headers?.keys?.toTypedArray(),
                        headerValue = config.headers?.values?.toTypedArray()
                    )
                },
                "failed to update registration config"
            ).also { result ->
                if (result.isFailure) {
                    Logger.log(
                        rid, LogLevel.Error, LogTag.CFG, "update", FILENAME,
                        "Failed to update registration config; ${result.reasonOrNull()}"
                    )
                } else {
                    // Reached only on success; for example, if the native call fails, config keeps
                    // returning the previous value and the failure reason is only logged.
                    _config = config
                }
            }
        } ?: Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")
    }

    /**
     * Changes no local state whether it succeeds or fails; the active flag, reference and tracking
     * are only torn down in onNotRegistered.
     */
    @Throws(IllegalStateException::class)
    override fun deregister(): Result<Unit> {
        Logger.log(rid, LogLevel.Info, LogTag.NONE, "deregister", FILENAME, "Deregistering")

        if (!isActive) {
            return Reason.INVALID_STATE.toResult("registration is not active")
        }

        return nativeClient.get()?.run {
            Result.fromInt(
                Logger.callAndLogErrors(rid, "nativeDeregister", LogLevel.Error, "deregister", FILENAME) {
                    nativeDeregister(
                        id = rid.toString(),
                        timeKnown = rid.getTimeKnown(),
                        timeTicks = rid.getNanoTicks()
                    )
                },
                "failed to deregister"
            ).also { result ->
                if (result.isFailure) {
                    Logger.log(
                        rid, LogLevel.Error, LogTag.NONE, "deregister", FILENAME,
                        "Failed to deregister; ${result.reasonOrNull()}"
                    )
                }
            }
        } ?: Reason.NOT_INITIALIZED.toResult("switchrtc was destroyed")
    }

    /**
     * Forwards incoming call event to the registration event flow.
     */
    internal suspend fun onIncomingCall(call: InboundCallImpl) {
        // Logged under the call's cid rather than rid, so the entry groups with that call's own
        // log lines.
        Logger.log(
            call.cid, LogLevel.Info, LogTag.NONE, "onRegistered", FILENAME,
            "Incoming call notification from registration: ${rid}"
        )

        // notify registration event consumer
        eventFlow.emit(RegistrationEvent.Incoming(this, call))
    }

    /**
     * Forwards info event to the registration event flow.
     */
    internal suspend fun onInfo(
        sip: NetworkConnectionStatus,
        info: String?
    ) {
        // info may be null and is logged as is; the same values go into the Info event.
        Logger.log(
            rid, LogLevel.Info, LogTag.NONE, "onInfo", FILENAME,
            "Info notification; sip: ${sip}, info: ${info}"
        )

        // notify registration event consumer
        eventFlow.emit(RegistrationEvent.Info(this, sip, info))
    }

    /**
     * Forwards not registered event to the registration event flow and ends this registration.
     */
    internal suspend fun onNotRegistered(reason: Reason) {
        // The finally block ends the registration even if emit throws or the coroutine is
        // cancelled while emit is suspended.
        try {
            // Only a call made while active emits NotRegistered; a repeat call after cleanup emits
            // nothing but still runs the cleanup again.
            if (isActive) {
                Logger.log(
                    rid, LogLevel.Info, LogTag.NONE, "onNotRegistered", FILENAME,
                    "Not registered notification; reason: ${reason}"
                )

                // notify registration event consumer
                eventFlow.emit(RegistrationEvent.NotRegistered(this, reason))
            }
        } finally {
            // make sure to clean up state even if eventFlow fails
            _isActive.set(false)
            nativeClient.clear()
            Logger.untrack(rid)
        }
    }

    /**
     * Forwards notify event to the registration event flow.
     */
    internal suspend fun onNotify(
        contentType: String?,
        body: String?,
        headers: Map<String, String>
    ) {
        // Only contentType is logged; body and headers reach consumers solely through the
        // Notification event.
        Logger.log(
            rid, LogLevel.Info, LogTag.NONE, "onNotify", FILENAME,
            "Notification; contentType: $contentType"
        )

        // notify registration event consumer
        eventFlow.emit(RegistrationEvent.Notification(this, contentType, body, headers))
    }

    /**
     * Forwards registered event to the registration event flow.
     */
    internal suspend fun onRegistered() {
        // Does not change the active flag; Registered is emitted regardless of the current state.
        Logger.log(rid, LogLevel.Info, LogTag.NONE, "onRegistered", FILENAME, "Registered notification")

        // notify registration event consumer
        eventFlow.emit(RegistrationEvent.Registered(this))
    }

    /**
     * Forwards registering event to the registration event flow.
     */
    internal suspend fun onRegistering(reason: Reason) {
        // The reason is passed through to the Registering event unchanged.
        Logger.log(
            rid, LogLevel.Info, LogTag.NONE, "onRegistering", FILENAME,
            "Registering notification; reason: $reason"
        )

        // notify registration event consumer
        eventFlow.emit(RegistrationEvent.Registering(this, reason))
    }

    /**
     * FILENAME is the source location passed to every Logger call in this class.
     */
    companion object {
        private const val FILENAME = "RegistrationImpl.kt"
    }
}
