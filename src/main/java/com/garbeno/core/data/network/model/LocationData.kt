/*
 * Carries five nullable values that LocationDataJsonAdapter reads from and writes to JSON.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationData(
    val latitude: Double?,
    val longitude: Double?,
    val ssid: String?,
    val bssid: String?,
    val rssi: Int?
)
