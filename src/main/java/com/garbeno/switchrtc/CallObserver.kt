package com.garbeno.switchrtc

import java.util.HashMap

/**
 * This observes events associated a Call.
 */
interface CallObserver {
    /**
     * Remote party is ringing.
     * @param [headers] SIP header list.
     */
    fun onRemoteRinging(headers: HashMap<String, String>)

    /**
     * Outgoing call
     */
    fun onOutgoingCall()

    /**
     * Incoming call
     * @param [desc] Session description.
     * @param [headers] SIP header list.
     */
    fun onIncomingCall(desc: String, headers: HashMap<String, String>)

    /**
     * Call has been setup successfully. This is also called when a call has successfully been
     * handed-over.
     * @see onCallHandoverStateChange
     */
    fun onCallStarted()

    /**
     * The media engine or Call may terminate in the event of an error. The Call is removed from the
     * Engine thus no longer means the object can be used. If you need to Call again then you have
     * to recreate Call again.
     * Calling this method again using the Call instance that has been terminated will
     * provide unexpected results.
     * @param errorType Indicates source of errors.
     * @param cause Error code.
     */
    fun onCallDisconnected(errorType: ErrorType, cause: Int)

    /**
     * Received DTMF event notification.
     * @param dtmf is the detected DTMF name, e.g. a.
     */
    fun onDtmf(dtmf: String)

    /**
     * Called when there is a state change with an ongoing Call handover.
     *
     * @param[state] Call handover state.
     * @param[reason] Call handover reason when handover fails.
     */
    fun onCallHandoverStateChange(state: Handover.State, reason: Handover.Reason)
}
