package com.garbeno.switchrtc

import java.util.Locale

/**
 * Network connection status.
 *
 * It represents a single network connection.
 *
 * @param [transportType] transport type.
 * @param [networkName] underlying network name.
 * @param [networkId] underlying network id.
 * @param [networkCost] network cost.
 * @param [networkType] network type.
 * @param [underlyingNetworkType] underlying network type.
 * @param [ip] local IP address.
 * @param [networkProtocol] network protocol.
 * @param [port] local port.
 * @param [connected] indicates whether network is connected.
 */
data class NetworkConnectionStatus(
    val transportType: TransportType,
    val networkName: String,
    val networkId: Int,
    val networkCost: Int,
    val networkType: NetworkType,
    val underlyingNetworkType: NetworkType,
    val ip: String,
    val networkProtocol: NetworkProtocol,
    val port: Int,
    val connected: Boolean,
) {
    override fun toString(): String {
        // The underlying type is appended after a slash only when it is known, so a plain network
        // prints a single type.
        val networkTypeText = when (underlyingNetworkType) {
            NetworkType.Unknown -> networkType.toString()
            else -> "$networkType/$underlyingNetworkType"
        }

        return  "${transportType
            .name
            .lowercase(Locale.getDefault())}:" +
                "$networkName:$networkId:$networkCost:" +
                "$networkTypeText:$ip:$port"
    }
}
