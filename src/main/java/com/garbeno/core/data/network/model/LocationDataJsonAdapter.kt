package com.garbeno.core.data.network.model

import ic.l_2
import ic.o_2
import ic.t_2
import ic.w_2
import Pg.A_2

/**
 * Reads and writes LocationData; all five fields are nullable and none has a default, so the
 * constructor is always called directly with no mask.
 */
class LocationDataJsonAdapter(
    moshi: w_2
) : l_2<LocationData>() {
    /**
     * Index order here must match the when branches in fromJson: latitude 0, longitude 1, ssid 2,
     * bssid 3, rssi 4.
     */
    private val options: o_2.a_2 = o_2.a_2.a("latitude", "longitude", "ssid", "bssid", "rssi")

    private val nullableDoubleAdapter: l_2<Double?> = moshi.c( Double::class.javaObjectType, A_2.a,
            "latitude")

    private val nullableStringAdapter: l_2<String?> = moshi.c(String::class.java, A_2.a, "ssid")

    /**
     * rssi is read as a nullable Int, so a missing key and an explicit null both give null.
     */
    private val nullableIntAdapter: l_2<Int?> = moshi.c(Int::class.javaObjectType, A_2.a, "rssi")

    override fun toString(): String = "GeneratedJsonAdapter(LocationData)"

    /**
     * Never fails for a missing key; a field that is absent or null stays null.
     */
    override fun fromJson(reader: o_2): LocationData {
        var latitude: Double? = null
        var longitude: Double? = null
        var ssid: String? = null
        var bssid: String? = null
        var rssi: Int? = null
        reader.h()
        while (reader.q()) {
            when (reader.U(options)) {
                -1 -> {
                    // An unrecognised key is consumed along with its value, so the loop continues
                    // at the next key.
                    reader.a0()
                    reader.z0()
                }
                0 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                }
                1 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                }
                2 -> {
                    ssid = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    bssid = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    rssi = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.m()
        return LocationData(
                latitude = latitude,
                longitude = longitude,
                ssid = ssid,
                bssid = bssid,
                rssi = rssi
        )
    }

    /**
     * A null LocationData is rejected rather than written as JSON null.
     */
    override fun toJson(writer: t_2, value_: LocationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written, null values included, so the output shape never
        // changes.
        writer.h()
        writer.r("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.r("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.r("ssid")
        nullableStringAdapter.toJson(writer, value_.ssid)
        writer.r("bssid")
        nullableStringAdapter.toJson(writer, value_.bssid)
        writer.r("rssi")
        nullableIntAdapter.toJson(writer, value_.rssi)
        writer.o()
    }
}
