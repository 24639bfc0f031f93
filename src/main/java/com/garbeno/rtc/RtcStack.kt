/*
 * Describes the RTC engine: it is configured with an account and a transport, acts on calls by
 * integer index, and reports events to the attached callObserver and accountObserver.
 */
package com.garbeno.rtc

import com.garbeno.rtc.provider.Account
import com.garbeno.rtc.provider.Transport

interface RtcStack<T, S, R : Any> where T : Callee {
    fun configure(account: Account, transport: Transport)
    fun destroyEndpoint()
    fun tearDown()
    /**
     * The outcome is reported through onSuccess or onFailure, each given an Int.
     */
    fun call(number: String, customHeader: HashMap<String, String>, onSuccess: (Int)-> Unit, onFailure: (Int)-> Unit)
    fun reject(callIndex: Int)
    fun hangup(callIndex: Int, headers: HashMap<String, String>)
    fun accept(callIndex: Int, headers: HashMap<String, String>)
    fun sendDtmf(callIndex: Int, dtmf: Int)
    fun setAudioPlayout(isPlayoutEnabled: Boolean)
    fun refreshConversationStatistics(callIndex: Int)

    @Phone.Companion.RtcType
    val type: Int
    var account: Account?
    var transport: Transport?
    var callObserver: CallObserver<T, S, R>?
    var accountObserver: AccountObserver?
    val isHandoverInProgress: Boolean
}
