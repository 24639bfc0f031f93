/*
 * Keeps one Pusher client connection and tracks one private channel, passing connection changes,
 * channel messages and errors to the registered PusherEventListeners. connect starts the client
 * only from DISCONNECTED; otherwise it sets a flag, and the connection listener calls connect
 * again once the state next reaches DISCONNECTED. subscribePrivate reuses, replaces or starts the
 * channel subscription and stores the caller's SubscriptionListener. The channel listener later
 * reports success or authentication failure to that caller and to every registered listener.
 * Incoming "message" events are unwrapped from a nested data payload, filtered, and handed on as
 * an action name with its JSON.
 */
package com.solvino.network.pusher

import com.garbeno.common.Logger
import com.pusher.client.Pusher
import com.pusher.client.channel.PrivateChannel
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.solvino.di.UserScope
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

@UserScope
class PusherManagerImpl @Inject constructor(private val pusherClient: Pusher) : PusherManager {
    companion object {
        const val AUTH_HEADER = "Authorization"
        const val CHANNEL_AUTH_ENDPOINT = "https://app.example/api/i1/channelauth"
        private val TAG = PusherManagerImpl::class.java.simpleName
        /**
         * Used as a prefix: subscribePrivate rejects any channel name that does not start with it.
         */
        const val PRIVATE_CHANNEL_NAME = "private-"

        private const val CHANNEL_EVENT_NAME = "message"

        private const val PARAM_ACTION = "action"
        private const val PARAM_ROOM_ACTION = "room_action"
        private const val PARAM_DATA = "data"
        private const val PARAM_TYPE = "type"
    }

    /**
     * Set by subscribePrivate and nulled by unsubscribe.
     */
    private var channel: PrivateChannel? = null

    /**
     * Written only by the connection listener, and true only while the state is CONNECTED.
     */
    private var isConnected = false

    // Set true when the subscribe method is called but awaiting a callback.
    private var isSubscribing = false

    // Proxy channel subscription state to caller of subscribePrivate.
    private var subscriptionListener: SubscriptionListener? = null
    /**
     * Set when connect is called while the client is not DISCONNECTED; connect clears it once it
     * actually starts the client.
     */
    private var needToWaitAndConnect = false

    /**
     * Duplicates are allowed, so a listener added twice gets every callback twice, and remove
     * drops only one copy.
     */
    private val listenerList = ArrayList<PusherEventListener>()

    override fun addListener(listener: PusherEventListener) {
        listenerList.add(listener)
    }

    override fun removeListener(listener: PusherEventListener) {
        listenerList.remove(listener)
    }

    override fun isChannelSubscribed(): Boolean {
        Logger.logAndWriteToFile(TAG, "isChannelSubscribed channel name = " + channel?.name + " " + channel?.isSubscribed)
        // False whenever no channel is tracked.
        return pusherClient.connection != null && channel?.isSubscribed == true
    }

    override fun connect() {
        // From CONNECTING, CONNECTED or DISCONNECTING the request is deferred instead of starting
        // a second connect.
        if (pusherClient.connection.state == ConnectionState.DISCONNECTED) {
            needToWaitAndConnect = false
            pusherClient.connect(connectionEventListener, ConnectionState.ALL)
        } else {
            needToWaitAndConnect = true
        }
    }

    override fun isChannelConnected(): Boolean {
        return isConnected
    }

    override fun disconnect() {
        // Unsubscribing first unbinds the channel and drops the caller's listener before the
        // connection goes down.
        unsubscribe()
        pusherClient.disconnect()
    }

    override fun subscribePrivate(privateChannelName: String, listener: SubscriptionListener) {
        // For example "presence-room" fails here and no subscription is attempted.
        if (!privateChannelName.startsWith(PRIVATE_CHANNEL_NAME)) {
            Logger.logAndWriteToFile(TAG, "Private channel name should start with private")
            listener.onError()
            return
        }

        if (channel == null) {
            // Looks up the client's channel under this name so an earlier subscription can be
            // reused.
            channel = pusherClient.getPrivateChannel(privateChannelName)
        }

        // Early out and return same status to prevent multiple connections.
        if (channel?.name != privateChannelName) {
            // A different channel, or none at all, is tracked: it is dropped and the new name is
            // subscribed below, e.g. switching from "private-a" to "private-b".
            unsubscribe()
        } else if (isChannelSubscribed()) {
            listener.onSubscriptionSuccess()
            return
        } else if (isSubscribing) {
            // A subscription for this name is already pending, so this caller's listener is not
            // stored and only the first caller hears the result.
            return
        }
        isSubscribing = true
        subscriptionListener = listener
        synchronized(this) {
            // Only events named "message" on this channel reach channelEventListener.
            channel = pusherClient.subscribePrivate(
                privateChannelName,
                channelEventListener,
                CHANNEL_EVENT_NAME
            )
        }
    }

    private fun unsubscribe() {
        Logger.logAndWriteToFile(TAG, "unsubscribe called on ${channel?.name} isSubscribed ${channel?.isSubscribed}")
        subscriptionListener = null
        synchronized(this) {
            channel?.unbind(CHANNEL_EVENT_NAME, channelEventListener)
            channel?.name?.let {
                pusherClient.unsubscribe(it)
            }
            channel = null
        }
    }

    private val connectionEventListener: ConnectionEventListener = object : ConnectionEventListener {
        override fun onConnectionStateChange(change: ConnectionStateChange) {
            Logger.logAndWriteToFile(TAG, "onConnectionStateChange from : " + change.previousState + " to " + change.currentState + " ")
            // Every other state, including CONNECTING, counts as not connected.
            isConnected = change.currentState == ConnectionState.CONNECTED
            if (isConnected) {
                for (listener in listenerList) {
                    listener.onChannelConnected()
                }
            } else if (change.currentState == ConnectionState.DISCONNECTED && needToWaitAndConnect) {
                // Completes a connect that was deferred because the client was busy.
                connect()
            }
        }

        override fun onError(message: String?, code: String?, e: Exception?) {
            Logger.logAndWriteToFile(TAG, "onError with code = $code, message = $message, exception = $e")
            // Errors raised while disconnecting on purpose are not passed to listeners.
            if (pusherClient.connection.state != ConnectionState.DISCONNECTING) {
                for (listener in listenerList) {
                    listener.onError()
                }
            }
        }
    }

    private val channelEventListener: PrivateChannelEventListener = object :
        PrivateChannelEventListener {
        /**
         * Handles an event sent to our channel.
         */
        override fun onEvent(event: PusherEvent) {
            // Stays null after a parse failure or a filtered event, so nothing is dispatched.
            var actionAndData: Pair<String, JSONObject>? = null
            try {
                val push = JSONObject(event.data)
                val dataString = push.getString(PARAM_DATA)
                Logger.logAndWriteToFile(TAG, "Channel Event: $dataString")
                // The "data" field carries JSON as a string, so it is parsed a second time, e.g.
                // {"data":"{\"type\":\"room_action\",\"data\":{\"action\":{\"type\":\"chat\"}}}"}
                // gives action "chat".
                val data = JSONObject(dataString)

                when (val type = data.optString(PARAM_TYPE)) {
                    "free_timeout" -> {
                        // The whole inner object is passed on for this type.
                        actionAndData = Pair("free_timeout", data)
                    }
                    else -> {
                        // Target the data under "data" as expected.
                        val targetData = data.optJSONObject(PARAM_DATA) ?: return
                        // A missing "action" object throws here, which is caught below and drops
                        // the event.
                        val action = targetData.getJSONObject(PARAM_ACTION).optString(PARAM_TYPE)

                        // Make sure to always send chat, but filter out other room action types.
                        if (action == "chat" || type != PARAM_ROOM_ACTION) {
                            actionAndData = Pair(action, targetData)
                        }
                    }
                }
            } catch (e: JSONException) {
                // No listener is called for an event that fails to parse.
                Logger.logAndWriteToFile(TAG, e.toString())
            }

            actionAndData?.let { pair: Pair<String, JSONObject> ->
                for (listener in listenerList) {
                    listener.onPusherMessage(pair.first, pair.second)
                }
            }
        }

        /**
         * Called when the channel failed to authenticate.
         */
        override fun onAuthenticationFailure(message: String?, e: Exception?) {
            Logger.logAndWriteToFile(TAG, "onAuthenticationFailure $message with $e")
            for (listener in listenerList) {
                listener.onError()
            }
            subscriptionListener?.onError()
            // Cleared so a later subscribePrivate call can try again.
            isSubscribing = false
        }

        /**
         * Called after we've subscribed to the channel.
         */
        override fun onSubscriptionSucceeded(channelName: String?) {
            Logger.logAndWriteToFile(TAG, "subscription succeeded for $channelName")
            isSubscribing = false
            for (listener in listenerList) {
                // Registered listeners get this too, since PusherEventListener extends
                // SubscriptionListener.
                listener.onSubscriptionSuccess()
            }
            subscriptionListener?.onSubscriptionSuccess()
        }
    }
}
