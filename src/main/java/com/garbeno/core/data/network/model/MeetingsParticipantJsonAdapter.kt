/*
 * Reads and writes a MeetingsParticipant as a JSON object with five nullable fields, using Moshi.
 * fromJson collects each known field into a local and records in a bit mask which names appeared.
 * It then calls the primary constructor, or, when any field was absent, a reflected constructor
 * that takes that mask. That reflected constructor is looked up once and cached in constructorRef.
 * toJson writes all five names in a fixed order, display_name and image_url share one String
 * adapter, and the two booleans share one Boolean adapter.
 */
package com.garbeno.core.data.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeetingsParticipantJsonAdapter(moshi: Moshi) : JsonAdapter<MeetingsParticipant>() {
    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * in fromJson (0 is display_name, 4 is user_id); a repeated name simply overwrites the earlier
     * value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "display_name",
        "image_url",
        "is_meeting_admin",
        "is_organizer",
        "user_id",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "display_name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_meeting_admin")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "user_id")

    @Volatile
    private var constructorRef: Constructor<MeetingsParticipant>? = null

    override fun fromJson(reader: JsonReader): MeetingsParticipant {
        reader.beginObject()
        var display_name: String? = null
        var image_url: String? = null
        var is_meeting_admin: Boolean? = null
        var is_organizer: Boolean? = null
        var user_id: Long? = null
        // Each bit cleared marks a property that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    display_name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    image_url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    is_meeting_admin = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    is_organizer = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    user_id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties present: call the primary constructor; otherwise the synthetic one fills in defaults.
        if (mask0 == -32) {
            return MeetingsParticipant(
                display_name = display_name,
                image_url = image_url,
                is_meeting_admin = is_meeting_admin,
                is_organizer = is_organizer,
                user_id = user_id,
            )
        }
        val localConstructor: Constructor<MeetingsParticipant> = this.constructorRef
            ?: MeetingsParticipant::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Example: if only display_name and user_id are present, mask0 is -18 (bits 0 and 4
        // cleared), so bits 1 to 3 tell the constructor to default image_url, is_meeting_admin and
        // is_organizer; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            display_name,
            image_url,
            is_meeting_admin,
            is_organizer,
            user_id,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MeetingsParticipant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.display_name)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.image_url)
        writer.name("is_meeting_admin")
        nullableBooleanAdapter.toJson(writer, value_.is_meeting_admin)
        writer.name("is_organizer")
        nullableBooleanAdapter.toJson(writer, value_.is_organizer)
        writer.name("user_id")
        nullableLongAdapter.toJson(writer, value_.user_id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeetingsParticipant)"
}
