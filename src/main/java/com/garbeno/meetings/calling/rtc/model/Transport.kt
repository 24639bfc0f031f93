/*
 * Describes a transport by protocol code plus keep-alive and retry times; @TransportProtocol
 * limits the protocol to the UDP, TCP and TLS constants.
 */
package com.garbeno.meetings.calling.rtc.model

import androidx.annotation.IntDef

data class Transport(
    @TransportProtocol val protocol: Int,
    val keepAliveTime: Int,
    val retryTime: Int
) {

    companion object {
        const val UDP = 0
        const val TCP = 1
        const val TLS = 2
    }

    @MustBeDocumented
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(UDP, TCP, TLS)
    annotation class TransportProtocol
}
