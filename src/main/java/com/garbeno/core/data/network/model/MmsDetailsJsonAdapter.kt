/*
 * Converts MmsDetails to and from a JSON object whose only field, type, is a required string.
 * fromJson skips unknown names and fails unless type is present and non-null. toJson writes that
 * single field.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MmsDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<MmsDetails>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    init {
        val options1 = JsonReader.Options.of("type")

        options = options1
        val emptySet = emptySet<Annotation>()
        val stringAdapter1: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet, "type")

        stringAdapter = stringAdapter1
    }

    override fun toString(): String {
        // The capacity of 32 is a 21-character prefix, the 10-character class name and one
        // parenthesis.
        return  buildString(32) {
            append("GeneratedJsonAdapter(")
            append("MmsDetails")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MmsDetails {
        reader.beginObject()
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // The delegate returns null for a JSON null, so {"type": null} throws here
                    // through unexpectedNull.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type",
                                reader)
                    }
                }

            }
        }
        reader.endObject()
        // An object without type, such as {}, reaches this elvis and throws missingProperty,
        // because the constructor needs a non-null type.
        return MmsDetails(
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * A null value_ throws rather than becoming JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MmsDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.endObject()
    }
}
