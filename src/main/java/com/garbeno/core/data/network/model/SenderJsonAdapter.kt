/*
 * Converts a JSON object with display_name, id and user_id into Sender and back. The options table
 * gives each known key an index, fromJson stores values in locals, and unknown keys are skipped.
 * All three fields are nullable, so no key is required. toJson writes the keys in the same order
 * as the options.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Converts JSON into a [data class][Sender] and back.
 *
 */
class SenderJsonAdapter(moshi: Moshi) : JsonAdapter<Sender>() {
    private val options: JsonReader.Options = JsonReader.Options.of("display_name",
        "id",
        "user_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "display_name")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "user_id")

    override fun fromJson(reader: JsonReader): Sender {

        reader.beginObject()
        // The locals do not share the key names. sender_id holds user_id (index 2), sender_name
        // holds display_name (index 0), and sender_iD holds the string id (index 1).
        var sender_id: Long? = null
        var sender_name: String? = null
        var sender_iD: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> sender_name = this.nullableStringAdapter.fromJson(reader)

                1 -> sender_iD = this.nullableStringAdapter.fromJson(reader)

                2 -> sender_id = this.nullableLongAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()

                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The arguments are positional and match Sender's constructor order of display_name, id,
        // user_id. For example, {"user_id":7,"display_name":"A"} gives Sender("A", null, 7).
        return Sender(sender_name, sender_iD, sender_id)
    }

    /**
     * A null Sender throws rather than writing JSON null. Use nullSafe() where the value can be
     * absent.
     */
    override fun toJson(writer: JsonWriter, value_: Sender?) {

        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A name is written for each of the three fields. Null values are kept or dropped
        // according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("display_name")

        this.nullableStringAdapter.toJson(writer, value_.display_name)

        writer.name("id")

        this.nullableStringAdapter.toJson(writer, value_.id)

        writer.name("user_id")

        this.nullableLongAdapter.toJson(writer, value_.user_id)

        writer.endObject()
    }

    /**
     * Gives a readable label naming the target class.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${Sender::class.java.simpleName})"
}
