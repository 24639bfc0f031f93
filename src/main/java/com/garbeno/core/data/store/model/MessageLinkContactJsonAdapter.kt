/*
 * Converts MessageLinkContact to and from a JSON object with Moshi and enforces the two non-null
 * fields. fromJson reads each known key by its index in options, sends key and kind through the
 * non-null string adapter and the other fields through the nullable one, and skips unknown keys. A
 * required field fails in one of two ways. An explicit JSON null raises unexpectedNull at once,
 * and a missing key raises missingProperty after the whole object is read.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class MessageLinkContactJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageLinkContact>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("displayName", "key", "kind", "privacy", "shortName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "displayName")

    /**
     * Shared by key and kind. It can still return null for a JSON null, which the branches below
     * turn into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "key")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MessageLinkContact {
        var displayName: String? = null
        // These locals are nullable, so a key that never appeared can be told apart after the
        // loop.
        var key: String? = null
        var kind: String? = null
        var privacy: String? = null
        var shortName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayName = nullableStringAdapter.fromJson(reader)
                // For example, {"key":null} fails here with unexpectedNull before any remaining
                // keys are read.
                1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                    reader)
                2 -> kind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind",
                    "kind", reader)
                3 -> privacy = nullableStringAdapter.fromJson(reader)
                4 -> shortName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run only after endObject, so {"kind":"x"} consumes the whole object
        // and then fails with missingProperty for key.
        return MessageLinkContact(
            displayName = displayName,
            key = key ?: throw Util.missingProperty("key", "key", reader),
            kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
            privacy = privacy,
            shortName = shortName,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: MessageLinkContact?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("privacy")
        nullableStringAdapter.toJson(writer, value_.privacy)
        writer.name("shortName")
        nullableStringAdapter.toJson(writer, value_.shortName)
        writer.endObject()
    }

    /**
     * 40 equals the length of "GeneratedJsonAdapter(MessageLinkContact)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MessageLinkContact")
        append(')')
    }
}
