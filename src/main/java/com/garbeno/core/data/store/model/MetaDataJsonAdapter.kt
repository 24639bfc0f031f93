/*
 * Reads and writes MetaData as a JSON object with the string properties type and type1, both of
 * which may be null or absent. fromJson collects them in any order, skips other names, and builds
 * the object after the closing brace. toJson always writes both names in the same order.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<MetaData>() {

    /**
     * The index of each name here is the branch number matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "type1"
    )
    /**
     * A single nullable string adapter serves both fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    override fun fromJson(reader: JsonReader): MetaData {
        var type: String? = null
        var type1: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1. For a repeated name, the last value wins.
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> type1 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing property stays null, so {} yields MetaData(null, null).
        return MetaData(
            type = type,
            type1 = type1
        )
    }

    override fun toJson(writer: JsonWriter, value: MetaData?) {
        // This adapter writes no JSON null for a null MetaData; a caller must use nullSafe() for
        // that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("type1")
        nullableStringAdapter.toJson(writer, value.type1)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MetaData)"
    }
}
