/*
 * Converts ChannelSuggestion to and from a JSON object through one shared String delegate.
 * fromJson reads keys in any order, ignores unknown ones and requires both properties, and toJson
 * writes both back.
 */
package com.garbeno.core.data.network.model

import text.StringBuilders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for the [ChannelSuggestion] class.
 */

class ChannelSuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelSuggestion>() {
    /**
     * Branch 0 of fromJson reads display_name and branch 1 reads privacy, following this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "display_name",
        "privacy"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "display_name"
    )

    /**
     * 39 equals the label's length: 21 characters of prefix, 17 of ChannelSuggestion and one
     * closing parenthesis.
     */
    override fun toString(): String =
        StringBuilders.build(39, "GeneratedJsonAdapter(ChannelSuggestion)", "toString(...)")

    override fun fromJson(reader: JsonReader): ChannelSuggestion {
        reader.beginObject()
        var displayName: String? = null
        var privacy: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside options come back as -1, and both the name and its entire
                    // value are skipped so parsing continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // A display_name that is present but null throws unexpectedNull here; a missing
                // key throws missingProperty when the object is built.
                0 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "display_name",
                    "display_name",
                    reader
                )

                1 -> privacy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "privacy", "privacy",
                    reader
                )
            }
        }
        reader.endObject()
        // Construction happens only after endObject, so a duplicate key simply overwrites the
        // earlier value and the last one wins.
        return ChannelSuggestion(
            display_name = displayName
                ?: throw Util.missingProperty("display_name", "display_name", reader),
            privacy = privacy ?: throw Util.missingProperty("privacy", "privacy", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChannelSuggestion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_name")
        stringAdapter.toJson(writer, value_.display_name)
        writer.name("privacy")
        stringAdapter.toJson(writer, value_.privacy)
        writer.endObject()
    }
}
