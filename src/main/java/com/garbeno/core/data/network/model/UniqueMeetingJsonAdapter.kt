/*
 * Reads and writes UniqueMeeting JSON with two optional string keys, meeting_id and room_path,
 * using one nullable String adapter for both. Missing keys, JSON nulls and unknown keys never make
 * parsing fail: the first two leave the property null and the last is skipped. toJson rejects a
 * null UniqueMeeting itself and writes both keys in a fixed order.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * JSON adapter for the [UniqueMeeting] data class.
 */
internal class UniqueMeetingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UniqueMeeting>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "meeting_id",
        "room_path",
    )
    /**
     * A JSON null read through this adapter becomes a Kotlin null. The same adapter serves both
     * properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "meeting_id",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UniqueMeeting {
        var meeting_id: String? = null
        var room_path: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Input key order does not matter. Example: {"room_path":"r","meeting_id":null} takes
            // position 1 and sets room_path to "r", then position 0 and sets meeting_id to null,
            // giving UniqueMeeting(null, "r").
            when (reader.selectName(options)) {
                0 -> meeting_id = nullableStringAdapter.fromJson(reader)
                1 -> room_path = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name is still pending after selectName, so the name and its
                    // value must both be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UniqueMeeting(
            meeting_id = meeting_id,
            room_path = room_path,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: UniqueMeeting?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("meeting_id")
        nullableStringAdapter.toJson(writer, value_.meeting_id)

        writer.name("room_path")
        nullableStringAdapter.toJson(writer, value_.room_path)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UniqueMeeting)"
}
