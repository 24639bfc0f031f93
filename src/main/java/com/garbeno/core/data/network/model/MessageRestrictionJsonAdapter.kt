/*
 * Reads and writes MessageRestriction as a JSON object with code and offending_keys, both
 * optional. The constructor gets a String adapter and a List<String> adapter from Moshi. fromJson
 * matches names by their index in the options table, skips unknown names and leaves any absent
 * field null. toJson always writes both names.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class MessageRestrictionJsonAdapter(moshi: Moshi) : JsonAdapter<MessageRestriction>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?>
    init {
        val options1 = JsonReader.Options.of("code", "offending_keys")

        options = options1
        val emptySet = emptySet<Annotation>()
        val nullableStringAdapter1: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet, "code")
        nullableStringAdapter = nullableStringAdapter1
        // A parameterized List<String> type is built because a class literal alone cannot carry
        // the element type that the list adapter needs.
        val type = Types.newParameterizedType(List::class.java,
                String::class.java)

        val nullableListOfStringAdapter1: JsonAdapter<List<String>?> = moshi.adapter(type, emptySet, "offending_keys")
        nullableListOfStringAdapter = nullableListOfStringAdapter1
    }

    override fun toString(): String {
        return  buildString(40) {
            append("GeneratedJsonAdapter(")
            append("MessageRestriction")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MessageRestriction {
        reader.beginObject()
        var code: String? = null
        var offending_keys: List<String>? = null
        // An empty object {} yields both fields null, and a repeated name keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> offending_keys = nullableListOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MessageRestriction(
                code = code,
                offending_keys = offending_keys
        )
    }

    /**
     * A null value_ throws. Null fields inside it go to the delegates, and whether they appear in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MessageRestriction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)

        writer.name("offending_keys")
        nullableListOfStringAdapter.toJson(writer, value_.offending_keys)

        writer.endObject()
    }
}
