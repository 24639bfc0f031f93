/*
 * Describes a connection by its protocol code plus keep-alive and retry times.
 */
package com.garbeno.rtc.provider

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

    /**
     * Marks protocol as one of UDP, TCP or TLS; this is source-only, so other values are not
     * rejected.
     */
    @Retention(AnnotationRetention.SOURCE)
    @MustBeDocumented
    annotation class TransportProtocol

}
