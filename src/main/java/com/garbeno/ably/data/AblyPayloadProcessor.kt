/*
 * Defines a single callback that takes a payload string and a function for subscribing to a named
 * channel.
 */
package com.garbeno.ably.data

interface AblyPayloadProcessor {
    fun onPayloadReceived(payloadString: String, subscribeToChannel: (String) -> Unit)
}
