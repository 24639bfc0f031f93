package com.garbeno.core.data.network.model

import ic.m_2

/**
 * Marked so a JSON adapter is generated; every field is nullable, so any of them may be missing.
 */
@m_2(generateAdapter = true)
data class LocationData(
    val latitude: Double?,
    val longitude: Double?,
    val ssid: String?,
    val bssid: String?,
    val rssi: Int?
)
