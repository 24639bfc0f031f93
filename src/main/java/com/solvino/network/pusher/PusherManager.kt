/*
 * Contract for a Pusher connection: connect, subscribe to one private channel, disconnect, and
 * register event listeners.
 */
package com.solvino.network.pusher

interface PusherManager {
    fun connect()
    fun isChannelSubscribed(): Boolean
    fun isChannelConnected(): Boolean
    fun subscribePrivate(privateChannelName: String, listener: SubscriptionListener)
    fun disconnect()
    fun addListener(listener: PusherEventListener)
    fun removeListener(listener: PusherEventListener)
}
