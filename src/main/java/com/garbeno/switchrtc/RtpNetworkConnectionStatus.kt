package com.garbeno.switchrtc

import java.util.Locale

/**
 * Status of a networking connection for an associated call session.
 *
 * @property candidateType The ICE candidate type used for this connection. Host-host connections
 *                         mean that this connection is a direct connection and the two sides can
 *                         connect immediately and establish RTP via the standard local IP:port
 *                         combination. Other connection types such as 'relay' mean that the
 *                         connection is using an intermediary and may be higher latency. There may
 *                         or may not be other transport options available, it just means that this
 *                         one is currently being used.
 * @property connected Whether this connection is currently active or not.
 * @property foundation The foundation is a string that groups together candidates with identical
 *                      priority. It can be a byte-for-byte equivalent comparison. There is one
 *                      foundation per candidate type (server/local/relay/etc) and protocol
 *                      transport (UDP/TCP).
 * @property ip The IPv4 or IPv6 address that we're connecting from.
 * @property networkProtocol The protocol that we're connecting over, e.g. UDP or TCP.
 * @property networkType The locally selected protocol that the network interface is running e.g.
 *                       WiFi or Cellular.
 * @property networkCost Cellular networks have a network cost value, WiFi will not have one.
 * @property networkId   Unique id of this network.
 * @property networkName The locally selected android network interface that is running
 *                       (e.g. eth0, wlan0, rmnet1.4).
 * @property port              The port to connect over.
 * @property transportType     The locally selected protocol that the network interface is running
 *                             e.g. PF_INET (ipV4) or PF_INET6(ipV6).
 * @property underlyingNetworkType The underlying network type of this network if it is a VPN, e.g. WiFi or
 *                                 Cellular; [NetworkType.Unknown] otherwise.
 */
data class RtpNetworkConnectionStatus(
    val transportType: TransportType,
    val networkName: String,
    val networkId: Int,
    val networkCost: Int,
    val networkType: NetworkType,
    val underlyingNetworkType: NetworkType,
    val ip: String,
    val networkProtocol: NetworkProtocol,
    val port: Int,
    val candidateType: IceCandidateType,
    val foundation: String,
    val connected: Boolean,
) {
    /**
     * Fields are joined with ':' in a fixed order, so readers that split this string depend on
     * that order and count. The connected flag and networkProtocol are never included.
     */
    override fun toString(): String {
        // A VPN is shown as outer/inner, e.g. "Vpn/Wifi", and the slash form only appears when the
        // underlying type is known. Otherwise just the network type is printed.
        val network = if (underlyingNetworkType != NetworkType.Unknown) "$networkType/$underlyingNetworkType" else "$networkType"

        // Enum names are lowercased with the default locale, so the output can vary with device
        // locale (e.g. Turkish dotless i). Only transportType and candidateType are lowercased.
        return "${transportType.name.lowercase(Locale.getDefault())}:$networkName:$networkId:$networkCost:$network:" +
                "$ip:$port:${candidateType.name.lowercase(Locale.getDefault())}:$foundation"
    }
}
