/*
 * Receives channel messages and connection notices besides subscription results.
 */
package com.solvino.network.pusher

import org.json.JSONObject

interface PusherEventListener : SubscriptionListener {
    fun onPusherMessage(action: String, data: JSONObject)
    fun onChannelConnected()
}
