/*
 * Reads and writes VcardEmail as a JSON object whose single value key holds the address. fromJson
 * skips other keys and passes email only when the key was present, leaving the constructor default
 * otherwise.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VcardEmailJsonAdapter(moshi: Moshi) : JsonAdapter<VcardEmail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): VcardEmail {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for value throws a data exception naming email and value instead
                    // of falling back to the default.
                    email = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("email", "value", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // email is null here only when value never appeared; for example, an empty object yields
        // VcardEmail().
        return if (email != null) {
            VcardEmail(email)
        } else {
            VcardEmail()
        }
    }

    override fun toJson(writer: JsonWriter, value: VcardEmail?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("value")
        // The value key is always written, even for the default, so reading the output back gives
        // the same email.
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VcardEmail)"
}
