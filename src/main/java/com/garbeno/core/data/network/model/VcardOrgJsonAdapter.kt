/*
 * Reads and writes VcardOrg as {"value": ...}, decoding the value through Moshi's adapter for Any.
 * org has no default and accepts null, so no presence mask or reflective constructor is needed. A
 * missing key just leaves org null.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VcardOrgJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VcardOrg>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "org")

    override fun fromJson(reader: JsonReader): VcardOrg {
        var org: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON objects, arrays and numbers come back as maps, lists and Doubles, and if
                // the key repeats, the last value is kept.
                0 -> org = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VcardOrg(
            org = org
        )
    }

    override fun toJson(writer: JsonWriter, value_: VcardOrg?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        nullableAnyAdapter.toJson(writer, value_.org)
        writer.endObject()
    }

    /**
     * 30 matches the length of GeneratedJsonAdapter(VcardOrg).
     */
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("VcardOrg").append(')')
        }
}
