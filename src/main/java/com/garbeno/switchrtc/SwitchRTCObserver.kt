/*
 * Supplies the manager's registration choice and its SIP and media configuration, and receives its
 * forwarded callbacks.
 */
package com.garbeno.switchrtc

interface SwitchRTCObserver : CallObserver, WebRTCObserver, AccountObserver, NetworkObserver, QualityOfServiceObserver {

    val shouldRegister : Boolean

    val sipConfig : SipConfig

    val mediaConfig : MediaConfig

}
