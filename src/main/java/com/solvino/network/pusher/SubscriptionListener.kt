/*
 * Reports whether a channel subscription succeeded or failed.
 */
package com.solvino.network.pusher

interface SubscriptionListener {
    fun onSubscriptionSuccess()
    fun onError()
}
