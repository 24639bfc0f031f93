/*
 * Converts MeetingsParticipant to and from a JSON object with Moshi. fromJson matches each key to
 * an index in options, reads the value with one of three nullable delegate adapters taken from the
 * Moshi instance at construction, and skips keys it does not know. Each local starts as null, so a
 * key that is missing leaves that field null and never raises an error. toJson writes all five
 * names in a fixed order and rejects only a null participant.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class MeetingsParticipantJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeetingsParticipant>() {
    /**
     * selectName returns a position in this list, so reordering names requires reordering the when
     * branches below; for example, 2 means isMeetingAdmin.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("displayName", "imageUrl", "isMeetingAdmin", "isOrganizer", "userId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "displayName")

    /**
     * javaObjectType requests the boxed Boolean adapter, which Moshi makes null-safe, so a JSON
     * null becomes null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMeetingAdmin")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(),
            "userId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MeetingsParticipant {
        var displayName: String? = null
        var imageUrl: String? = null
        var isMeetingAdmin: Boolean? = null
        var isOrganizer: Boolean? = null
        var userId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayName = nullableStringAdapter.fromJson(reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                2 -> isMeetingAdmin = nullableBooleanAdapter.fromJson(reader)
                3 -> isOrganizer = nullableBooleanAdapter.fromJson(reader)
                4 -> userId = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for its caller.
        reader.endObject()
        return MeetingsParticipant(
            displayName = displayName,
            imageUrl = imageUrl,
            isMeetingAdmin = isMeetingAdmin,
            isOrganizer = isOrganizer,
            userId = userId,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: MeetingsParticipant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayName")
        // Whether a null field is written as null or left out depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("isMeetingAdmin")
        nullableBooleanAdapter.toJson(writer, value_.isMeetingAdmin)
        writer.name("isOrganizer")
        nullableBooleanAdapter.toJson(writer, value_.isOrganizer)
        writer.name("userId")
        nullableLongAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    /**
     * 41 is the exact length of "GeneratedJsonAdapter(MeetingsParticipant)", so the builder never
     * grows.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MeetingsParticipant")
        append(')')
    }
}
