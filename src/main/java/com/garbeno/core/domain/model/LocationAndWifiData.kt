/*
 * Carries optional coordinates and Wi-Fi network readings; any field may be null.
 */
package com.garbeno.core.domain.model

data class LocationAndWifiData(
    val longitude: Double?,
    val latitude: Double?,
    val bssid: String?,
    val ssid: String?,
    val rssi: Int?
)
