/*
 * Lists the UDP, TCP and TLS transports, each with a fixed integer code.
 */
package com.garbeno.switchrtc

enum class TransportType(val value: Int) {
    UDP(0),

    TCP(1),

    TLS(2);
}
