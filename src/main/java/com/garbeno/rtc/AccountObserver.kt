package com.garbeno.rtc

/**
 * Holds only a registration flag; the two callbacks are the only way to change it, since the
 * setter is private.
 */
class AccountObserver internal constructor() {

    /**
     * True if the account is registered.
     */
    var isRegistered = false
        private set

    fun onRegistered() {
        isRegistered = true
    }

    fun onUnregistered() {
        isRegistered = false
    }
}
