/*
 * Reads and writes DialpadMeeting as a JSON object through Moshi, with one snake_case key for each
 * property. The constructor fetches a delegate adapter for each value type once. fromJson matches
 * keys against a fixed name table and dispatches by index, while toJson writes every key in the
 * same fixed order.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DialpadMeetingJsonAdapter(moshi: Moshi) : JsonAdapter<DialpadMeeting>() {
    /**
     * A key's position here is the index the when in fromJson branches on, so reordering names
     * without updating those branches routes values into the wrong property; for example,
     * "invite_id" must stay at index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String?>("contact_key", "dest_room_path", "dest_room_url", "invite_id", "meeting_id", "target_key", "unique_meeting", "url"))
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "contact_key")
    /**
     * Uses the boxed Long class so a JSON null reads and writes as a null invite_id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "invite_id")
    private val nullableUniqueMeetingAdapter: JsonAdapter<UniqueMeeting?> = moshi.adapter(UniqueMeeting::class.java, emptySet(), "unique_meeting")


    public override fun fromJson(reader: JsonReader): DialpadMeeting? {
        // A key missing from the input leaves its local null, and a key that appears twice keeps
        // the last value read.
        var contact_key: String? = null
        var dest_room_path: String? = null
        var dest_room_url: String? = null
        var invite_id: Long? = null
        var meeting_id: String? = null
        var target_key: String? = null
        var unique_meeting: UniqueMeeting? = null
        var url: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key matches no index, so its name and value are both consumed to
                    // keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> contact_key = this.nullableStringAdapter.fromJson(reader)
                1 -> dest_room_path = this.nullableStringAdapter.fromJson(reader)
                2 -> dest_room_url = this.nullableStringAdapter.fromJson(reader)
                3 -> invite_id = this.nullableLongAdapter.fromJson(reader)
                4 -> meeting_id = this.nullableStringAdapter.fromJson(reader)
                5 -> target_key = this.nullableStringAdapter.fromJson(reader)
                6 -> unique_meeting = this.nullableUniqueMeetingAdapter.fromJson(reader)
                7 -> url = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DialpadMeeting(contact_key, dest_room_path, dest_room_url, invite_id, meeting_id, target_key, unique_meeting, url)
    }

    public override fun toJson(writer: JsonWriter, value_: DialpadMeeting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight names are written even when the value is null; whether a null actually appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("contact_key")
        this.nullableStringAdapter.toJson(writer, value_.contact_key)
        writer.name("dest_room_path")
        this.nullableStringAdapter.toJson(writer, value_.dest_room_path)
        writer.name("dest_room_url")
        this.nullableStringAdapter.toJson(writer, value_.dest_room_url)
        writer.name("invite_id")
        this.nullableLongAdapter.toJson(writer, value_.invite_id)
        writer.name("meeting_id")
        this.nullableStringAdapter.toJson(writer, value_.meeting_id)
        writer.name("target_key")
        this.nullableStringAdapter.toJson(writer, value_.target_key)
        writer.name("unique_meeting")
        this.nullableUniqueMeetingAdapter.toJson(writer, value_.unique_meeting)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    public override fun toString(): String {
        // Capacity 36 is the exact length: 21 characters of "GeneratedJsonAdapter(", 14 of
        // "DialpadMeeting" and the closing parenthesis.
        return buildString(36) { append("GeneratedJsonAdapter(").append("DialpadMeeting").append(')') }
    }
}
