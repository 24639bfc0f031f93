/*
 * Converts MetaData to and from a JSON object with the optional string fields type and type1. One
 * nullable String adapter from Moshi serves both fields. fromJson matches names by their index in
 * the options table and skips unknown names, and toJson writes both names in order.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<MetaData>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    init {
        val options1 = JsonReader.Options.of("type", "type1")

        options = options1
        val emptySet = emptySet<Annotation>()
        val nullableStringAdapter1: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet, "type")
        nullableStringAdapter = nullableStringAdapter1
    }

    override fun toString(): String {
        // The capacity of 30 equals the length of GeneratedJsonAdapter(MetaData): 21 plus 8 plus
        // 1.
        return  buildString(30) {
            append("GeneratedJsonAdapter(")
            append("MetaData")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MetaData {
        reader.beginObject()
        var type: String? = null
        var type1: String? = null
        // Absent names leave their local null, so {} gives MetaData(null, null). For a duplicate
        // name the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> type1 = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MetaData(
                type = type,
                type1 = type1
        )
    }

    /**
     * Refuses a null value_ instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MetaData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("type1")
        nullableStringAdapter.toJson(writer, value_.type1)

        writer.endObject()
    }
}
