/*
 * Reads and writes AddMemberRequest with Moshi as a JSON object with the keys channel_key,
 * short_key and user_keys. Reading matches each name against the options table by index and
 * decodes the strings and the string list through delegate adapters. It skips unknown keys and
 * checks for missing fields only after the whole object is read. Writing emits all three keys in a
 * fixed order.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AddMemberRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddMemberRequest>() {

    /**
     * The index order here must match the when branches in fromJson: 0, 1, 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel_key", "short_key",
            "user_keys")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "channel_key")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "user_keys")

    override fun fromJson(reader: JsonReader): AddMemberRequest {
        var channel_key: String? = null
        var short_key: String? = null
        var user_keys: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once; a key that repeats keeps its last value.
                0 -> channel_key = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("channel_key", "channel_key", reader)
                1 -> short_key = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("short_key", "short_key", reader)
                2 -> user_keys = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("user_keys", "user_keys", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared throws missingProperty here, after endObject.
        return AddMemberRequest(
            channel_key = channel_key ?: throw Util.missingProperty("channel_key", "channel_key",
                    reader),
            short_key = short_key ?: throw Util.missingProperty("short_key", "short_key", reader),
            user_keys = user_keys ?: throw Util.missingProperty("user_keys", "user_keys", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AddMemberRequest?) {
        // A null value throws instead of writing JSON null; an adapter wrapped with nullSafe()
        // handles nulls before this is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("channel_key")
        stringAdapter.toJson(writer, value.channel_key)
        writer.name("short_key")
        stringAdapter.toJson(writer, value.short_key)
        writer.name("user_keys")
        listOfStringAdapter.toJson(writer, value.user_keys)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddMemberRequest)"
}
