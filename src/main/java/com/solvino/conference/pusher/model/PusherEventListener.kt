/*
 * Callbacks for the push connection's state. Handling a disconnect is optional, because that
 * method has an empty default.
 */
package com.solvino.conference.pusher.model

interface PusherEventListener {
    fun onPusherConnected()
    fun onPusherDisconnected() {}
    fun onError()
}
