/*
 * Converts between a JSON object and LocationData with no required keys. fromJson fills only the
 * keys it recognises and leaves the rest null, and toJson writes all five back in a fixed order.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationData>() {
    /**
     * This order fixes the indices 0 to 4 matched in fromJson, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude", "ssid", "bssid", "rssi")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter( Double::class.javaObjectType, emptySet(),
            "latitude")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ssid")

    /**
     * The boxed type lets a JSON null decode to null instead of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rssi")

    override fun toString(): String = "GeneratedJsonAdapter(LocationData)"

    override fun fromJson(reader: JsonReader): LocationData {
        var latitude: Double? = null
        var longitude: Double? = null
        var ssid: String? = null
        var bssid: String? = null
        var rssi: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Every branch just assigns, so a missing, null or unknown key never fails the parse;
            // a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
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
        reader.endObject()
        // An empty object {} yields a LocationData with all five fields null.
        return LocationData(
                latitude = latitude,
                longitude = longitude,
                ssid = ssid,
                bssid = bssid,
                rssi = rssi
        )
    }

    /**
     * A null LocationData throws; the writer's serializeNulls setting decides whether null fields
     * are emitted.
     */
    override fun toJson(writer: JsonWriter, value_: LocationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("ssid")
        nullableStringAdapter.toJson(writer, value_.ssid)
        writer.name("bssid")
        nullableStringAdapter.toJson(writer, value_.bssid)
        writer.name("rssi")
        nullableIntAdapter.toJson(writer, value_.rssi)
        writer.endObject()
    }
}
