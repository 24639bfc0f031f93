/*
 * Reads and writes a single duty status reason object with Moshi, where name is required and
 * non-null while type may be absent or null. fromJson collects both values in one pass and builds
 * the object after the closing brace. toJson always writes both keys, and writes type as JSON null
 * when it has none.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OfficeSettings_DutyStatusReasonJsonAdapter(moshi: Moshi) : JsonAdapter<OfficeSettings.DutyStatusReason>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * A separate nullable adapter keeps a JSON null for type as null, instead of raising the error
     * that a null name gets.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): OfficeSettings.DutyStatusReason {
        var name: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // An absent type and an explicit null type give the same result: null in the built
                // object.
                1 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OfficeSettings.DutyStatusReason(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: OfficeSettings.DutyStatusReason?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) { append("GeneratedJsonAdapter(").append("OfficeSettings.DutyStatusReason").append(')') }
}
