/*
 * Reads and writes a Reaction as a JSON object using Moshi. The field adapters are fetched from
 * the Moshi instance once, when the adapter is built. fromJson accepts keys in any order and holds
 * each value in a nullable local. It throws when a known key carries a JSON null or when a field
 * never appears. toJson always writes all five fields in one fixed order.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReactionJsonAdapter(moshi: Moshi) : JsonAdapter<Reaction>() {
    /**
     * selectName returns 0 to 4 in this order, or -1 for any other key, which lines up with the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dateAdded", "hasReacted", "ids", "keys", "num")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "dateAdded")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasReacted")

    /**
     * javaObjectType asks for boxed Long elements, because a List cannot hold primitive longs.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(),"ids")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "keys"
    )

    override fun fromJson(reader: JsonReader): Reaction {
        var dateAdded: Long? = null
        var hasReacted: Boolean? = null
        var ids: List<Long>? = null
        var keys: List<String>? = null
        var num: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key appears more than once, the last value wins, because each branch simply
            // overwrites its local.
            when (reader.selectName(options)) {
                0 -> dateAdded = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateAdded", "dateAdded", reader)
                1 -> hasReacted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasReacted", "hasReacted", reader)
                2 -> ids = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids", reader)
                3 -> keys = listOfStringAdapter.fromJson(reader) ?:throw Util.unexpectedNull("keys", "keys", reader)
                4 -> num = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num", "num", reader)
                -1 -> {
                    // When selectName returns -1 it does not consume the name, so both the name
                    // and its value must be skipped. Extra keys therefore never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null here, and the first such field in argument
        // order throws. For example, {"num":1} fails on dateAdded.
        return Reaction(dateAdded ?: throw Util.missingProperty("dateAdded", "dateAdded", reader),
            hasReacted ?: throw Util.missingProperty("hasReacted", "hasReacted", reader),
            ids ?: throw Util.missingProperty("ids", "ids", reader),
            keys ?: throw Util.missingProperty("keys", "keys", reader),
            num ?: throw Util.missingProperty("num", "num", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Reaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateAdded")
        longAdapter.toJson(writer, value_.dateAdded)
        writer.name("hasReacted")
        booleanAdapter.toJson(writer, value_.hasReacted)
        writer.name("ids")
        listOfLongAdapter.toJson(writer, value_.ids)
        writer.name("keys")
        listOfStringAdapter.toJson(writer, value_.keys)
        writer.name("num")
        longAdapter.toJson(writer, value_.num)
        writer.endObject()
    }

    /**
     * The capacity 30 only presizes the builder. The result is always
     * GeneratedJsonAdapter(Reaction).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Reaction").append(')')
    }
}
