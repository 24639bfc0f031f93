/*
 * Reads and writes a Member as a JSON object whose three string fields are all required and
 * non-null. fromJson fills nullable locals while scanning the object and skips unknown names. Only
 * after endObject does it check that each field was seen. toJson writes the three names in a fixed
 * order, and one String adapter serves all three fields.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MemberJsonAdapter(moshi: Moshi) : JsonAdapter<Member>() {
    /**
     * The indices returned by selectName follow this order, matching the when branches 0 to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "display_name",
        "image_url",
        "key",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "display_name")

    override fun fromJson(reader: JsonReader): Member {
        reader.beginObject()
        var display_name: String? = null
        var image_url: String? = null
        var key: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once with unexpectedNull, while an
                    // absent name is caught only after the loop by missingProperty; a repeated
                    // name keeps the last value.
                    display_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "display_name",
                        "display_name",
                        reader,
                    )
                }
                1 -> {
                    image_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image_url",
                        "image_url",
                        reader,
                    )
                }
                2 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "key",
                        "key",
                        reader,
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null at this point never appeared in the object, so construction stops
        // with missingProperty naming the first one checked: display_name, then image_url, then
        // key.
        return Member(
            display_name = display_name ?: throw Util.missingProperty(
                "display_name",
                "display_name",
                reader,
            ),
            image_url = image_url ?: throw Util.missingProperty(
                "image_url",
                "image_url",
                reader,
            ),
            key = key ?: throw Util.missingProperty(
                "key",
                "key",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Member?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_name")
        stringAdapter.toJson(writer, value_.display_name)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.image_url)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Member)"
}
