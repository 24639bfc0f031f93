package com.garbeno.ably.data

import Di.s0_2
import Xf.c_2
import Xf.h_2
import Xf.m_2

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
        messageListenerOverride: c_2.h_2? = null
    ): s0_2<h_2>

    /**
     * Subscribes to [channelName]; [messageListenerOverride], if given, is used as the message listener.
     */
    suspend fun subscribeToChannel(
        channelName: String,
        messageListenerOverride: c_2.h_2? = null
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
    fun getConnectionState(): s0_2<m_2>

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
