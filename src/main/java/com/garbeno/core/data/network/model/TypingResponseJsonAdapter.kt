/*
 * Converts between JSON objects and TypingResponse values, mapping the snake_case keys onto four
 * required properties. fromJson streams the object and stores each recognised value in a local
 * variable. It skips keys it does not know and builds the result only after the closing brace, so
 * an absent key fails at the end and a JSON null fails at once. toJson writes all four keys in a
 * fixed order. The options table and the numbered branches in fromJson must stay aligned, because
 * selectName returns a position in that table.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * JSON adapter for the [TypingResponse] data class.
 *
 * @see TypingResponse for the data class this adapter handles
 */
internal class TypingResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TypingResponse>() {
    /**
     * selectName returns these positions: feed_key is 0, is_typing 1, contact_key 2 and target_key
     * 3. Reordering or inserting a key means renumbering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "feed_key",
        "is_typing",
        "contact_key",
        "target_key",
    )
    /**
     * This one String adapter is shared by feedKey, contactKey and targetKey, so all three are
     * read and written the same way.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "feedKey",
    )
    /**
     * This adapter is requested for the primitive boolean type, not the boxed type that the
     * nullable adapters in the other files use.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isTyping",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TypingResponse {
        // Every local starts as null, so after the loop null means the key never appeared. A
        // present key holding JSON null is rejected inside the loop by unexpectedNull, which keeps
        // the two errors distinct.
        var feedKey: String? = null
        var isTyping: Boolean? = null
        var contactKey: String? = null
        var targetKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for {"is_typing":true,"extra":1}, "is_typing" matches position 1 and is
            // read, and "extra" returns -1 and is skipped. After the loop feedKey is still null,
            // so missingProperty is thrown for feed_key.
            when (reader.selectName(options)) {
                0 -> feedKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("feedKey", "feed_key", reader)
                1 -> isTyping = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isTyping", "is_typing", reader)
                2 -> contactKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contactKey", "contact_key", reader)
                3 -> targetKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("targetKey", "target_key", reader)
                -1 -> {
                    // On -1 selectName leaves the unmatched name unconsumed, so both the name and
                    // its value must be skipped to reach the next key. If a key appears twice, the
                    // later value overwrites the earlier one.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TypingResponse(
            feedKey = feedKey
                ?: throw Util.missingProperty("feedKey", "feed_key", reader),
            isTyping = isTyping
                ?: throw Util.missingProperty("isTyping", "is_typing", reader),
            contactKey = contactKey
                ?: throw Util.missingProperty("contactKey", "contact_key", reader),
            targetKey = targetKey
                ?: throw Util.missingProperty("targetKey", "target_key", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: TypingResponse?) {
        // Only non-null values are accepted here; to write a null, callers wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("feed_key")
        stringAdapter.toJson(writer, value_.feedKey)

        writer.name("is_typing")
        booleanAdapter.toJson(writer, value_.isTyping)

        writer.name("contact_key")
        stringAdapter.toJson(writer, value_.contactKey)

        writer.name("target_key")
        stringAdapter.toJson(writer, value_.targetKey)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TypingResponse)"
}
