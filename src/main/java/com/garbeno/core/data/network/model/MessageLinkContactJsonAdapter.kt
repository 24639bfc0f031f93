/*
 * Reads and writes a MessageLinkContact as a JSON object in which key and kind are required
 * non-null strings and display_name, privacy and short_name are optional. Required fields go
 * through a String adapter whose null result raises unexpectedNull, while optional ones go through
 * a nullable adapter that stores null as it is. The class declares no default values, so fromJson
 * always calls the primary constructor and an absent optional field simply becomes null. toJson
 * writes all five names in declared order.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageLinkContactJsonAdapter(moshi: Moshi) : JsonAdapter<MessageLinkContact>() {
    /**
     * The position in this list is the index selectName returns, so it must line up with the when
     * branches 0 to 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "display_name",
        "key",
        "kind",
        "privacy",
        "short_name",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "display_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): MessageLinkContact {
        reader.beginObject()
        var display_name: String? = null
        var key: String? = null
        var kind: String? = null
        var privacy: String? = null
        var short_name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null and a missing display_name, privacy or short_name both end
                    // as null, and the built object cannot tell them apart.
                    display_name = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "key",
                        "key",
                        reader,
                    )
                }
                2 -> {
                    kind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "kind",
                        "kind",
                        reader,
                    )
                }
                3 -> {
                    privacy = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    short_name = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only key and kind are checked here; if either name never appeared, missingProperty is
        // thrown, with key checked first.
        return MessageLinkContact(
            display_name = display_name,
            key = key ?: throw Util.missingProperty(
                "key",
                "key",
                reader,
            ),
            kind = kind ?: throw Util.missingProperty(
                "kind",
                "kind",
                reader,
            ),
            privacy = privacy,
            short_name = short_name,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MessageLinkContact?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Nullable fields pass through the nullable adapter, so whether a null shows up in the
        // output depends on the writer's serializeNulls setting.
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.display_name)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("privacy")
        nullableStringAdapter.toJson(writer, value_.privacy)
        writer.name("short_name")
        nullableStringAdapter.toJson(writer, value_.short_name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessageLinkContact)"
}
