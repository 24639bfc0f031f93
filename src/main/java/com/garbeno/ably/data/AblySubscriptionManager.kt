package com.garbeno.ably.data

import kotlinx.coroutines.flow.StateFlow
import io.ably.lib.realtime.ChannelBase.MessageListener
import io.ably.lib.realtime.ChannelState
import io.ably.lib.realtime.ConnectionState

/**
 * Coroutine-based contract for Ably channel subscriptions and connection lifecycle.
 */
interface AblySubscriptionManager {

    /**
     * Initialises the connection with [defaultChannelsToSubscribe] and the connect/disconnect callbacks.
     */
    suspend fun init(
        defaultChannelsToSubscribe: List<String>,
        onConnect: () -> Unit,
        onDisconnect: () -> Unit
    )

    /**
     * Subscribes to [channelName] and returns its state.
     */
    suspend fun subscribeToChannelWithState(
        channelName: String,
        messageListenerOverride: MessageListener? = null
    ): StateFlow<ChannelState>

    /**
     * Subscribes to [channelName]; [messageListenerOverride], if given, is used as the message listener.
     */
    suspend fun subscribeToChannel(
        channelName: String,
        messageListenerOverride: MessageListener? = null
    )

    /**
     * Not suspending, unlike the subscribe calls, so callers can invoke it outside a coroutine.
     */
    fun unsubscribeFromChannel(channelName: String)

    /**
     * Subscribes to all of [channels].
     */
    suspend fun subscribeToChannels(channels: List<String>)

    /**
     * Unsubscribes from all of [channels].
     */
    fun unsubscribeFromChannels(channels: List<String>)

    /**
     * Updates the token used for the connection.
     */
    fun updateToken(token: String, forceInit: Boolean)

    /**
     * Current connection state.
     */
    val connectionState: StateFlow<ConnectionState>

    /**
     * Like unsubscribeFromChannel, callable without a coroutine.
     */
    fun tearDown()

    /**
     * Closes the connection, optionally after a delay.
     */
    fun requestCloseConnection(addDelay: Boolean = true)

    /**
     * Restores a closed connection.
     */
    fun requestRestoreConnection()
}
