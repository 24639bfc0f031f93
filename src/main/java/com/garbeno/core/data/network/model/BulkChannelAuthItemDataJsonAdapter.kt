/*
 * Reads and writes BulkChannelAuthItemData as a JSON object with one required auth key. fromJson
 * ignores any other key by skipping both its name and its value. It throws unexpectedNull for a
 * null auth and missingProperty if no auth key appears, and a repeated auth key keeps the last
 * value. toJson refuses a null item and always writes the single auth entry.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BulkChannelAuthItemDataJsonAdapter(moshi: Moshi) : JsonAdapter<BulkChannelAuthItemData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("auth")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "auth")

    override fun fromJson(reader: JsonReader): BulkChannelAuthItemData {
        var auth: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> auth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth", "auth",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BulkChannelAuthItemData(
                auth ?: throw Util.missingProperty("auth", "auth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BulkChannelAuthItemData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("auth")
        stringAdapter.toJson(writer, value.auth)
        writer.endObject()
    }

    /**
     * 45 is the exact length of the result: 21 prefix characters, 23 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BulkChannelAuthItemData").append(')')
    }

}
