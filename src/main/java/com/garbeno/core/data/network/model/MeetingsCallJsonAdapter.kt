/*
 * Converts MeetingsCall to and from JSON objects with Moshi. fromJson reads keys in any order into
 * local variables, matching each name against a fixed options table, and passes each value to a
 * per-type adapter built once in the constructor. It builds the data class only after the object
 * closes. toJson writes all fourteen keys in a fixed order through the same adapters. id is the
 * only field whose null or absence makes parsing fail.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MeetingsCallJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeetingsCall>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this exact order; for example, "id" is at position 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access",
        "date_connected", "end_date", "has_recap", "id", "is_external", "num_participants",
        "on_call_count", "on_call_participants", "participants", "start_date", "state", "title",
        "user_id")

    /**
     * Each nullable adapter is shared by every field of its type; for example, access, state and
     * title all go through this one.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "access")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "date_connected")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "has_recap")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "num_participants")

    /**
     * Built from a parameterized List<MeetingsParticipant> type, so element decoding goes to the
     * adapter Moshi resolves for MeetingsParticipant; both participant lists share it.
     */
    private val nullableListOfMeetingsParticipantAdapter:
            JsonAdapter<List<MeetingsParticipant>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MeetingsParticipant::class.java), emptySet(), "on_call_participants")

    /**
     * The capacity of 34 is the exact length of the result: 21 characters for the prefix, 12 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("MeetingsCall").append(')')
    }

    override fun fromJson(reader: JsonReader): MeetingsCall {
        // Every local starts as null, so a key absent from the JSON leaves its field null; id is
        // nullable here only so that its absence can be detected after the loop.
        var access: String? = null
        var date_connected: Long? = null
        var end_date: Long? = null
        var has_recap: Boolean? = null
        var id: Long? = null
        var is_external: Boolean? = null
        var num_participants: Int? = null
        var on_call_count: Int? = null
        var on_call_participants: List<MeetingsParticipant>? = null
        var participants: List<MeetingsParticipant>? = null
        var start_date: Long? = null
        var state: String? = null
        var title: String? = null
        var user_id: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, since each
            // branch simply reassigns its local.
            when (reader.selectName(options)) {
                0 -> access = nullableStringAdapter.fromJson(reader)
                1 -> date_connected = nullableLongAdapter.fromJson(reader)
                2 -> end_date = nullableLongAdapter.fromJson(reader)
                3 -> has_recap = nullableBooleanAdapter.fromJson(reader)
                // An explicit JSON null for id throws at once, while a missing id key is caught
                // only when the object is built.
                4 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                5 -> is_external = nullableBooleanAdapter.fromJson(reader)
                6 -> num_participants = nullableIntAdapter.fromJson(reader)
                7 -> on_call_count = nullableIntAdapter.fromJson(reader)
                8 -> on_call_participants = nullableListOfMeetingsParticipantAdapter.fromJson(reader)
                9 -> participants = nullableListOfMeetingsParticipantAdapter.fromJson(reader)
                10 -> start_date = nullableLongAdapter.fromJson(reader)
                11 -> state = nullableStringAdapter.fromJson(reader)
                12 -> title = nullableStringAdapter.fromJson(reader)
                13 -> user_id = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // unknown keys do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id throws here, after the object has been fully consumed; every other field
        // passes through as null when absent.
        return MeetingsCall(
            access = access,
            date_connected = date_connected,
            end_date = end_date,
            has_recap = has_recap,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            is_external = is_external,
            num_participants = num_participants,
            on_call_count = on_call_count,
            on_call_participants = on_call_participants,
            participants = participants,
            start_date = start_date,
            state = state,
            title = title,
            user_id = user_id,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MeetingsCall?) {
        // A null value is rejected rather than written as JSON null; callers who need null output
        // must use the nullSafe wrapper that the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in declaration order, whatever order they were read in, and nullable
        // fields go to their adapters even when null.
        writer.beginObject()
        writer.name("access")
        nullableStringAdapter.toJson(writer, value_.access)
        writer.name("date_connected")
        nullableLongAdapter.toJson(writer, value_.date_connected)
        writer.name("end_date")
        nullableLongAdapter.toJson(writer, value_.end_date)
        writer.name("has_recap")
        nullableBooleanAdapter.toJson(writer, value_.has_recap)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("is_external")
        nullableBooleanAdapter.toJson(writer, value_.is_external)
        writer.name("num_participants")
        nullableIntAdapter.toJson(writer, value_.num_participants)
        writer.name("on_call_count")
        nullableIntAdapter.toJson(writer, value_.on_call_count)
        writer.name("on_call_participants")
        nullableListOfMeetingsParticipantAdapter.toJson(writer, value_.on_call_participants)
        writer.name("participants")
        nullableListOfMeetingsParticipantAdapter.toJson(writer, value_.participants)
        writer.name("start_date")
        nullableLongAdapter.toJson(writer, value_.start_date)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("user_id")
        nullableLongAdapter.toJson(writer, value_.user_id)
        writer.endObject()
    }
}
