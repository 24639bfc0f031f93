package com.garbeno.switchrtc

import java.util.HashMap

/**
 * Observes the events associated with an Account.
 */
interface AccountObserver {
    /**
     * SIP REGISTER response from SIP server.
     * @param[accountId] Identifies the account.
     */
    fun onRegistered(accountId: Int)

    /**
     * SIP response to unREGISTER from SIP server.
     * @param[accountId] Identifies the account.
     */
    fun onUnregistered(accountId: Int)

    /**
     * Notify SIP NOTIFY request to app.
     * @param[body] is message body.
     * @param[headers] is the list of SIP headers, i.e. Event, Subscription-State, etc.
     */
    fun onSIPNotify(body: String, headers: HashMap<String, String>)
}
