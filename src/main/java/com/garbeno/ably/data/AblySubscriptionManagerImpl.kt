/*
 * Keeps an Ably realtime client connected and subscribed to a set of channels, passing received
 * messages to an AblyPayloadProcessor and exposing connection and per-channel state as flows. init
 * builds ClientOptions whose auth callback runs requestAuthToken, which asks the backend for a
 * token covering the channels marked for auth, records the granted capabilities and unsubscribes
 * any channel that was not granted. channelSubscriptions, authorizedChannelsList and
 * isTokenRefreshRunning are shared between that callback, the connection listener and the public
 * subscribe calls. On every transition to connected, each channel in channelSubscriptions is
 * attached. init (or updateToken with forceInit) must run first, because until a client exists in
 * ably the connect, authorize and subscribe steps do nothing.
 */
package com.garbeno.ably.data

import com.garbeno.ably.data.network.api.AblyAuthApi
import io.ably.lib.realtime.AblyRealtime
import io.ably.lib.realtime.ChannelBase.MessageListener
import io.ably.lib.realtime.ChannelState
import io.ably.lib.realtime.ChannelStateListener
import io.ably.lib.realtime.ChannelStateListener.ChannelStateChange
import io.ably.lib.realtime.CompletionListener
import io.ably.lib.realtime.ConnectionState
import io.ably.lib.realtime.ConnectionStateListener
import io.ably.lib.realtime.ConnectionStateListener.ConnectionStateChange
import io.ably.lib.rest.Auth
import io.ably.lib.types.AblyException
import io.ably.lib.types.ClientOptions
import io.ably.lib.types.ErrorInfo
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonPrimitive
import com.garbeno.common.logging.Logger2
import com.garbeno.common.tracing.PerformanceTracer
import com.garbeno.common.tracing.Trace

class AblySubscriptionManagerImpl(
    private val ablyAuthApi: AblyAuthApi,
    private val ablyRealtimeHost: String,
    private val ablyFallbackHosts: Array<String>,
    private val deviceId: String?,
    private val userIdFlow: Flow<Long>?,
    private val appLog: Logger2,
    private val payloadProcessor: AblyPayloadProcessor,
    private val externalScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val firebasePerformanceTracer: PerformanceTracer,
) : AblySubscriptionManager {

    companion object {
        private const val TAG = "AblySubscriptionManagerImpl"
    }

    /**
     * Stays null until privateInit creates a client, and again after tearDown, so every use goes
     * through a safe call.
     */
    private var ably: AblyRealtime? = null
    /**
     * Cleared once the connection reaches connected, disconnected, suspended or failed.
     */
    private var ablyConnectionTrace: Trace? = null
    /**
     * Holds the pending close from requestCloseConnection, so requestRestoreConnection can cancel
     * it within the delay.
     */
    private var closeConnectionJob: Job? = null

    private var options: ClientOptions? = null
    /**
     * Capability strings from the last successful token response, replaced as a whole on each
     * refresh and read by isAuthorizedChannel.
     */
    private val authorizedChannelsList: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Map channel to subscription info needed for initializing
     */
    private val channelSubscriptions = ConcurrentHashMap<String, SubscriptionInfo>()

    /**
     * Message data is passed as a string; when the processor reports another channel to join, the
     * subscription runs in externalScope because this listener is not a suspend context.
     */
    private val defaultMessageListener: MessageListener = MessageListener { message ->
        payloadProcessor
            .onPayloadReceived(message.data.toString()) { channelToSubscribe ->
                externalScope.launch {
                    subscribeToChannel(channelToSubscribe)
                }
            }
    }


    /**
     * includeInAuth decides whether the channel is listed in the token request; state is null when
     * no caller asked to observe the channel's state.
     */
    data class SubscriptionInfo(
        val includeInAuth: Boolean,
        val messageListener: MessageListener,
        val state: MutableStateFlow<ChannelState>?,
    )
    private val timer = Timer()
    /**
     * Scheduled once, 60 seconds after the first successful token fetch, and cancelled on
     * connected; if it fires, the client has not reached connected in that time.
     */
    private var timerTask: TimerTask? = object : TimerTask() {
        override fun run() {
            appLog.error(TAG, "Never connected successfully to Ably")
            timerTask = null
        }
    }

    private val _connectionState = MutableStateFlow(ConnectionState.closed)
    override val connectionState = _connectionState.asStateFlow()

    // Token refresh process
    private val isTokenRefreshRunning = MutableStateFlow(false)

    /**
     * This method is called when the Ably library needs a new token.
     * Fetching a new token requires running a blocking network operation.
     * @see io.ably.lib.rest.Auth.TokenCallback
     */
    private fun requestAuthToken(params: Auth.TokenParams): Any {
        // The Ably token callback is synchronous, so the suspend API call is wrapped in
        // runBlocking on the callback's thread; isTokenRefreshRunning lets subscribeToChannel wait
        // until this finishes.
        return runBlocking {
            isTokenRefreshRunning.value = true
            try {
                // Assign all channels to be authorized except dialpad channel. and authorize
                val channelsToAuthorize = channelSubscriptions
                    .filter { it.value.includeInAuth }.takeIf { it.isNotEmpty() }
                // With subscriptions "a:main" (included) and "Channel-1:main" (excluded), the body
                // is {"extra_channels": ["a:main"]}; when none are included, the body is an empty
                // map.
                val body =
                    channelsToAuthorize?.let { mapOf("extra_channels" to it.keys) }.orEmpty()

                appLog.debug(TAG, "Authorizing channels: $body")
                val trace = firebasePerformanceTracer.startTrace(AblyTokenRefresh)
                val response = ablyAuthApi.getRealtimeChannelAuth(body)
                // A missing body or a non-success status both end up in the catch block below,
                // where they are rethrown as AblyException so the Ably library sees the failure.
                val authResponse = response.body()?.takeIf {
                    response.isSuccessful
                } ?: throw IOException("Bad response")

                trace.record(
                    AblyTokenRefreshChannelCount,
                    authResponse.capabilities.size
                )

                // The list is cleared and refilled rather than merged, so a capability missing
                // from this response is no longer treated as authorized.
                authorizedChannelsList.clear()
                authorizedChannelsList.addAll(authResponse.capabilities)
                // filter builds a separate list first, which matters because
                // unsubscribeFromChannel removes entries from channelSubscriptions while this loop
                // runs.
                with(channelSubscriptions.keys.filter { !isAuthorizedChannel(it) }) {
                    forEach { channelName ->
                        appLog.warning(
                            TAG,
                            "'$channelName' not found in authorized channels response. Unsubscribing..."
                        )
                        unsubscribeFromChannel(channelName)
                    }
                }

                // Schedule the connection check only if it was never scheduled before.
                if (timerTask?.scheduledExecutionTime() == 0L) {
                    timerTask?.let { timer.schedule(it, 60.seconds.inWholeMilliseconds) }
                }

                val token = authResponse.token
                // A plain string token is returned as is; any other JSON is parsed as a token
                // request, which the library then exchanges for a token.
                when (token) {
                    is JsonPrimitive -> token.content
                    else -> Auth.TokenRequest.fromJson(token.toString())
                }
            } catch (e: Exception) {
                appLog.error(TAG, "Failed to authorize", e)
                throw AblyException.fromThrowable(e)
            } finally {
                appLog.debug(TAG, "Token refresh finished")
                isTokenRefreshRunning.value = false
            }
        }
    }

    /**
     * Asking Ably to authorize makes the library call the auth callback, which runs
     * requestAuthToken; failures are already logged there, so they are dropped here.
     */
    private fun authorize() {
        externalScope.launch(ioDispatcher) {
            try {
                ably?.auth?.authorize(null, null)
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    private fun connect() {
        externalScope.launch(ioDispatcher) {
            try {
                ably?.connection?.let {
                    // connect is called only when the connection is neither connected nor
                    // connecting.
                    if (!arrayOf(
                            ConnectionState.connected,
                            ConnectionState.connecting
                        ).contains(it.state)
                    ) {
                        it.connect()
                    }
                }
            } catch (e: Exception) {
                appLog.error(TAG, "Exception connecting to ably", e)
            }
        }
    }

    private fun getChannelStateListener(channelName: String) = ChannelStateListener {
        onChannelStateChanged(channelName, it)
    }

    private fun onChannelStateChanged(channelName: String, stateChange: ChannelStateChange) {
        stateChange.current.let {
            if (it == ChannelState.failed) {
                appLog.error(TAG, "Failed to subscribed to the channel: $channelName: ${stateChange.reason}")
            }
            // Only subscriptions created with a state flow are updated; other channels are only
            // logged.
            channelSubscriptions[channelName]?.state?.value = it
        }
        appLog.info(TAG, "Channel $channelName state changed from ${stateChange.previous} to ${stateChange.current}")
    }

    /**
     * Returns if channel is authorized.
     * Meetings channels are authorized by namespace only.
     */
    private fun isAuthorizedChannel(channel: String): Boolean {
        // For a meetings channel such as "room-ch-7", the namespace alone must appear in the list;
        // for "news:sports", either "news:*" or "news:sports" is enough.
        val (ns, subType) = toChannelNameAndSubtype(channel)

        return if (isMeetingsChannel(channel)) {
            authorizedChannelsList.contains(ns)
        } else {
            authorizedChannelsList.any { it == "$ns:*" || it == "$ns:$subType" }
        }
    }

    /**
     * let is used rather than ?.let, so a null client or connection gives a null state and the
     * result is false.
     */
    private fun isConnectedOrConnecting(ably: AblyRealtime?) =
        ably?.connection?.state.let { it == ConnectionState.connected || it == ConnectionState.connecting }

    private fun isDialpadChannel(channel: String) = channel.startsWith("Channel-")

    private fun isMeetingsChannel(channel: String): Boolean {
        return channel.startsWith("room-ch-") || channel.startsWith("viewer-") || channel.startsWith("user-ch-")
    }

    private fun isPresenceAllowed(channel: String): Boolean {
        return channel.contains("viewer-")
    }

    /**
     * Enters presence with a fixed data string; the outcome arrives later through the listener and
     * is only logged.
     */
    private fun listenForPresence(channelName: String) {
        ably?.channels?.get(channelName)?.presence?.let {
            it.enter("Presence entered", object : CompletionListener {
                override fun onError(reason: ErrorInfo) {
                    appLog.error(TAG, "Presence enter failed: $reason")
                }

                override fun onSuccess() {
                    appLog.debug(TAG, "Presence entered $channelName successfully")
                }
            })
        }
    }

    /**
     * Entries are only added to channelSubscriptions, never removed, so calling this again from
     * updateToken keeps the existing subscriptions.
     */
    private fun privateInit(
        defaultChannelsToSubscribe: List<String>,
        options: ClientOptions,
        onConnect: Function0<Unit>,
        onDisconnect: Function0<Unit>
    ) {
        appLog.info(TAG, "Initializing...")

        // Populate subscription map
        defaultChannelsToSubscribe.map { toQualifiedChannelName(it) }
            .forEach { qualifiedChannelName ->
                val includeInAuth = isMeetingsChannel(qualifiedChannelName)
                // Channels passed to init are included in auth only if they are meetings channels,
                // and only those get a state flow, starting at detached.
                val state = if (isMeetingsChannel(qualifiedChannelName)) MutableStateFlow(ChannelState.detached) else null
                channelSubscriptions[qualifiedChannelName] = SubscriptionInfo(
                    includeInAuth = includeInAuth,
                    messageListener = defaultMessageListener,
                    state = state
                )
            }

        // Create Ably
        ablyConnectionTrace = firebasePerformanceTracer.startTrace(AblyConnection)
        this.options = options
        try {
            // If construction throws, ably keeps its previous value and no connection listener is
            // registered.
            ably = AblyRealtime(options)
        } catch (exception: Exception) {
            appLog.error(TAG, "Exception initializing ably", exception)
            return
        }
        ably?.connection?.on(ConnectionStateListener { stateChange ->
            onConnectionStateChanged(stateChange, onConnect, onDisconnect)
        })
    }

    private fun onConnectionStateChanged(
        stateChange: ConnectionStateChange,
        onConnect: Function0<Unit>,
        onDisconnect: Function0<Unit>
    ) {
        appLog.debug(TAG, "Ably Realtime connection state changed from ${stateChange.previous} to ${stateChange.current}")
        stateChange.current.let { connectionState ->
            when (connectionState) {
                // The connection trace is dropped on any unsuccessful state; the connected branch
                // below also drops it.
                ConnectionState.disconnected,
                ConnectionState.suspended,
                ConnectionState.failed -> ablyConnectionTrace = null

                else -> {}
            }
            // The state flow is updated before the callbacks below run, so onConnect and
            // onDisconnect observers already see the new value.
            _connectionState.value = connectionState
            when (connectionState) {
                ConnectionState.connected -> {
                    appLog.debug(TAG, "Ably Realtime connected, subscribe to channels")
                    ablyConnectionTrace = null
                    timerTask?.cancel()
                    timerTask = null
                    // This runs on every reconnect as well as the first connection; subscribe
                    // skips channels that are already attached or attaching.
                    channelSubscriptions.keys.forEach(::subscribe)
                    onConnect()
                }

                ConnectionState.disconnected -> {
                    appLog.error(TAG, "Ably Realtime connection disconnected: ${stateChange.reason}")
                    onDisconnect()
                }

                ConnectionState.failed -> {
                    appLog.error(TAG, "Ably Realtime connection failed: ${stateChange.reason}")
                }
                else -> {
                    // noop
                }
            }
        }
    }

    /**
     * Subscribes to the channel; called for every channel on connect.
     */
    private fun subscribe(channelName: String) {
        val subscriptionInfo = channelSubscriptions[channelName]
        if (subscriptionInfo == null) {
            appLog.warning(TAG, "Unable to find subscription info for $channelName")
            return
        }
        val channel = ably?.channels?.get(channelName)
        if (channel == null) {
            appLog.warning(TAG, "Unable to find Ably channel '$channelName'")
            return
        }
        // A channel whose state is reattachable is treated as already subscribed or subscribing
        // and is left alone, so repeated connected events do not subscribe twice.
        if (channel.state?.isReattachable() == true) {
            appLog.info(TAG, "Already subscribed or trying to subscribe to a channel: $channelName")
            return
        }

        externalScope.launch(ioDispatcher) {
            appLog.debug(TAG, "Subscribing to channel: $channelName")
            try {
                // off removes the channel's earlier state listeners so they do not pile up on
                // resubscribe; the state listener is then added back only for channels that have a
                // state flow.
                channel.off()
                channel.attach()
                if (subscriptionInfo.state != null) {
                    channel.on(getChannelStateListener(channelName))
                }
                channel.subscribe(subscriptionInfo.messageListener)
                // Presence is entered only for channels whose name contains "viewer-".
                if (isPresenceAllowed(channelName)) {
                    listenForPresence(channelName)
                }
            } catch (e: Exception) {
                appLog.error(TAG, "Exception subscribing to $channelName", e)
            }
        }
    }

    /**
     * A helper method to convert single ns channel name to channel name and subtype.
     */
    private fun toChannelNameAndSubtype(channel: String): Pair<String, String> {
        // "news:sports" gives ("news", "sports"), "news" gives ("news", "main"), and "a:b:c" has
        // three parts, so it gives ("a", "main").
        val parts = channel.split(":")
        val ns = parts.first()
        val subtype = if (parts.size == 2) parts.last() else "main" // Default subtype
        return ns to subtype
    }

    /**
     * A helper method to return:
     * - Non meetings channel in the single ns channel format
     * - Meetings channel in the multi ns channel format
     */
    private fun toQualifiedChannelName(channel: String): String {
        // "room-ch-7:x" becomes "room-ch-7", while "news" becomes "news:main"; all map keys use
        // this form, so lookups must qualify names first.
        val (ns, subtype) = toChannelNameAndSubtype(channel)
        return if (isMeetingsChannel(channel)) {
            ns
        } else "$ns:$subtype"
    }

    override suspend fun init(
        defaultChannelsToSubscribe: List<String>,
        onConnect: Function0<Unit>,
        onDisconnect: Function0<Unit>
    ) {
        // Suspends until the user id flow emits; userId 12 with deviceId "abc" gives clientId
        // "12-abc", and if either is missing, no clientId is set.
        val userId = userIdFlow?.first()
        val options = ClientOptions().apply {
            restHost = ablyRealtimeHost
            realtimeHost = ablyRealtimeHost
            fallbackHosts = ablyFallbackHosts
            clientId = if (userId != null && deviceId != null) "$userId-$deviceId" else null
            // Ably calls this whenever it needs a token, and the result it returns must be ready
            // when the callback returns.
            authCallback = Auth.TokenCallback { params ->
                // return value of a callback method from the authCallback is blocking
                requestAuthToken(params)
            }
        }
        privateInit(
            defaultChannelsToSubscribe = defaultChannelsToSubscribe,
            options = options,
            onConnect = onConnect,
            onDisconnect = onDisconnect
        )
    }

    /**
     * Without a client there is nothing to close; a new request cancels any pending close, and
     * with addDelay the close waits one minute so it can still be called off.
     */
    override fun requestCloseConnection(addDelay: Boolean) {
        ably ?: return

        appLog.info(TAG, "Close connection requested, current ably connection state: ${ably?.connection?.state}, addDelay = $addDelay")
        closeConnectionJob?.cancel()
        closeConnectionJob = externalScope.launch(ioDispatcher) {
            if (addDelay) {
                // Wait before closing the connection
                delay(1.minutes)
            }
            try {
                ably?.connection?.close()
            } catch (e: Exception) {
                // Log and ignore
                appLog.error(TAG, "Exception closing ably connection", e)
            } finally {
                // Clearing the reference in finally also covers cancellation, so
                // requestRestoreConnection does not try to cancel a finished job.
                closeConnectionJob = null
            }
        }
    }

    override fun requestRestoreConnection() {
        if (closeConnectionJob != null) {
            appLog.info(TAG, "Cancel scheduled disconnect job")
            closeConnectionJob?.cancel()
            closeConnectionJob = null
        }

        ably?.let {
            appLog.info(TAG, "Restore connection requested, current ably connection state: ${ably?.connection?.state}")
            // connect is called only when the connection is neither connected nor connecting, so a
            // restore does not restart a live connection.
            if (!isConnectedOrConnecting(ably)) {
                ably?.connection?.connect()
            }
        }
    }

    override suspend fun subscribeToChannelWithState(
        channelName: String,
        messageListenerOverride: MessageListener?
    ): StateFlow<ChannelState> {
        // With stateRequired true, both branches of the private method return a flow, either a new
        // one or the one already stored, so the non-null assertion holds.
        return subscribeToChannel(channelName, messageListenerOverride, true)!!
    }

    override suspend fun subscribeToChannel(channelName: String, messageListenerOverride: MessageListener?) {
        subscribeToChannel(channelName, messageListenerOverride, false)
    }

    private suspend fun subscribeToChannel(
        channelName: String,
        messageListenerOverride: MessageListener?,
        stateRequired: Boolean
    ): StateFlow<ChannelState>? {
        val channelNameToCreate = toQualifiedChannelName(channelName)
        // Reuse the existing subscription if there is one
        val existingInfo = channelSubscriptions[channelNameToCreate]
        // Reusing an existing entry keeps its original listener, so messageListenerOverride is
        // ignored for a channel that is already registered.
        if (existingInfo != null) {
            // If state requested and still null, initialize with channel state or initialized
            val state = if (stateRequired && existingInfo.state == null) {
                // The flow starts from the Ably channel's current state, or initialized when there
                // is no client; the state listener is added so later changes reach the flow.
                val initial = ably?.channels?.get(channelNameToCreate)?.state ?: ChannelState.initialized
                MutableStateFlow(initial).also { s ->
                    channelSubscriptions[channelNameToCreate] = existingInfo.copy(state = s)
                    ably?.channels?.get(channelNameToCreate)?.on(getChannelStateListener(channelNameToCreate))
                }
            } else {
                existingInfo.state
            }
            connect()
            return state
        }

        val state = if (stateRequired) MutableStateFlow(ChannelState.detached) else null
        // Only channels named with the "Channel-" prefix are kept out of the token request.
        val includeInAuth = !isDialpadChannel(channelName)
        val messageListener = messageListenerOverride ?: defaultMessageListener
        // The entry is stored before auth runs, so a token request started after this lists the
        // channel in extra_channels.
        channelSubscriptions[channelNameToCreate] = SubscriptionInfo(
            includeInAuth = includeInAuth,
            messageListener = messageListener,
            state = state
        )
        // Wait for token refresh process to complete
        if (!isAuthorizedChannel(channelNameToCreate)) {
            // Waits up to ten seconds for a running token refresh to end, since it may grant this
            // channel; if it does not end in time, withTimeout throws and the entry stays in the
            // map.
            withTimeout(10.seconds) {
                isTokenRefreshRunning.first { !it }
            }
        }
        // If already authorized, attempt to subscribe immediately; otherwise trigger auth
        if (isAuthorizedChannel(channelNameToCreate)) {
            subscribe(channelNameToCreate)
        } else {
            // The channel is still not granted, so a new token is requested; this new request
            // includes the entry just added.
            authorize()
        }
        return state
    }

    override suspend fun subscribeToChannels(channels: List<String>) {
        channels.forEach { subscribeToChannel(it, null) }
    }

    override fun tearDown() {
        externalScope.launch(ioDispatcher) {
            try {
                // The keys are copied to a list because unsubscribing removes entries from the map
                // while it is being walked.
                unsubscribeFromChannels(channelSubscriptions.keys.toList())
                channelSubscriptions.clear()
                ably?.connection?.close()
                ably = null
            } catch (e: Exception) {
                //log and ignore
                appLog.error(TAG, "Exception closing ably connection", e)
            }
        }
    }

    override fun unsubscribeFromChannel(channelName: String) {
        val channel = toQualifiedChannelName(channelName)
        appLog.debug(TAG, "Unsubscribing from channel: $channel")
        channelSubscriptions[channel]?.let {
            // The state flow is set to detached before the entry is removed, so collectors see the
            // channel end even though the flow is no longer tracked.
            it.state?.value = ChannelState.detached
            channelSubscriptions.remove(channel)
        }
        externalScope.launch(ioDispatcher) {
            try {
                ably?.channels?.get(channel)?.let {
                    it.off()
                    it.detach()
                    it.unsubscribe(null)
                }
            } catch (e: Exception) {
                appLog.error(TAG, "Exception unsubscribing from channel $channel", null)
            }
        }
    }

    override fun unsubscribeFromChannels(channels: List<String>) {
        channels.forEach { unsubscribeFromChannel(it) }
    }

    override fun updateToken(token: String, forceInit: Boolean) {
        appLog.debug(TAG, "Ably update token")
        if (forceInit) {
            // The forced client uses a fixed token and no auth callback or clientId, so it cannot
            // fetch its own tokens.
            val options = ClientOptions().apply {
                restHost = ablyRealtimeHost
                realtimeHost = ablyRealtimeHost
                fallbackHosts = ablyFallbackHosts
                clientId = null
                tokenDetails = Auth.TokenDetails(token)
            }
            // The old client's listener is taken off first, so its closing does not overwrite
            // the new client's connection state.
            ably?.connection?.off()
            ably?.connection?.close()
            // No new default channels are added and the callbacks do nothing, but channels already
            // in the map are subscribed again when the new client connects.
            privateInit(
                defaultChannelsToSubscribe = emptyList(),
                options = options,
                onConnect = {},
                onDisconnect = {}
            )
        } else {
            try {
                // Without forceInit, the running client is given the new token directly.
                ably?.auth?.authorize(
                    null,
                    Auth.AuthOptions().apply {
                        tokenDetails = Auth.TokenDetails(token)
                    }
                )
            } catch (e: Exception) {
                appLog.error(TAG, "Exception updateToken", e)
            }
        }
    }
}
