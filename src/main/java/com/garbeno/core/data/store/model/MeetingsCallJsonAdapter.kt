/*
 * Converts MeetingsCall objects to and from JSON with one key per property. Every property is
 * nullable and has no default, so fromJson keeps one local per key, leaves absent keys null and
 * calls the constructor directly, with no presence mask or reflection. One adapter per value type
 * is resolved from the Moshi instance at construction and shared by all properties of that type.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MeetingsCallJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeetingsCall>() {
    /**
     * The index of each name is the number matched in fromJson's when branches, so reordering or
     * inserting names requires renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "access",
            "dateConnected",
            "endDate",
            "hasRecap",
            "id",
            "isExternal",
            "numParticipants",
            "onCallCount",
            "onCallParticipants",
            "participants",
            "startDate",
            "state",
            "title",
            "userId",
        )

    /**
     * Shared by access, state and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "access",
        )

    /**
     * Shared by the five Long properties: dateConnected, endDate, id, startDate and userId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "dateConnected",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "hasRecap",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "numParticipants",
        )

    /**
     * Built for MutableList<MeetingsParticipant> and used for both onCallParticipants and
     * participants; each element is converted by the adapter that the same Moshi instance supplies
     * for MeetingsParticipant.
     */
    private val nullableListOfMeetingsParticipantAdapter: JsonAdapter<List<MeetingsParticipant>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                MeetingsParticipant::class.java,
            ),
            emptySet(),
            "onCallParticipants",
        )

    override fun toString(): String = "GeneratedJsonAdapter(MeetingsCall)"

    /**
     * Keys may arrive in any order, and when a key repeats the last value wins. For example,
     * {"id":5,"extra":1} yields id 5, skips extra and leaves the other thirteen properties null.
     */
    override fun fromJson(reader: JsonReader): MeetingsCall {
        var access: String? = null
        var dateConnected: Long? = null
        var endDate: Long? = null
        var hasRecap: Boolean? = null
        var id: Long? = null
        var isExternal: Boolean? = null
        var numParticipants: Int? = null
        var onCallCount: Int? = null
        var onCallParticipants: List<MeetingsParticipant>? = null
        var participants: List<MeetingsParticipant>? = null
        var startDate: Long? = null
        var state: String? = null
        var title: String? = null
        var userId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for a name not
            // listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }

                0 -> access = nullableStringAdapter.fromJson(reader)
                1 -> dateConnected = nullableLongAdapter.fromJson(reader)
                2 -> endDate = nullableLongAdapter.fromJson(reader)
                3 -> hasRecap = nullableBooleanAdapter.fromJson(reader)
                4 -> id = nullableLongAdapter.fromJson(reader)
                5 -> isExternal = nullableBooleanAdapter.fromJson(reader)
                6 -> numParticipants = nullableIntAdapter.fromJson(reader)
                7 -> onCallCount = nullableIntAdapter.fromJson(reader)
                8 -> onCallParticipants = nullableListOfMeetingsParticipantAdapter.fromJson(reader)
                9 -> participants = nullableListOfMeetingsParticipantAdapter.fromJson(reader)
                10 -> startDate = nullableLongAdapter.fromJson(reader)
                11 -> state = nullableStringAdapter.fromJson(reader)
                12 -> title = nullableStringAdapter.fromJson(reader)
                13 -> userId = nullableLongAdapter.fromJson(reader)
            }
        }
        // Must follow the loop so the reader is left just past this object for any enclosing read.
        reader.endObject()
        return MeetingsCall(
            access = access,
            dateConnected = dateConnected,
            endDate = endDate,
            hasRecap = hasRecap,
            id = id,
            isExternal = isExternal,
            numParticipants = numParticipants,
            onCallCount = onCallCount,
            onCallParticipants = onCallParticipants,
            participants = participants,
            startDate = startDate,
            state = state,
            title = title,
            userId = userId,
        )
    }

    /**
     * Writes all fourteen names in the same order as options.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: MeetingsCall?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access")
        nullableStringAdapter.toJson(writer, value_.access)
        writer.name("dateConnected")
        nullableLongAdapter.toJson(writer, value_.dateConnected)
        writer.name("endDate")
        nullableLongAdapter.toJson(writer, value_.endDate)
        writer.name("hasRecap")
        nullableBooleanAdapter.toJson(writer, value_.hasRecap)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("isExternal")
        nullableBooleanAdapter.toJson(writer, value_.isExternal)
        writer.name("numParticipants")
        nullableIntAdapter.toJson(writer, value_.numParticipants)
        writer.name("onCallCount")
        nullableIntAdapter.toJson(writer, value_.onCallCount)
        writer.name("onCallParticipants")
        nullableListOfMeetingsParticipantAdapter.toJson(writer, value_.onCallParticipants)
        writer.name("participants")
        nullableListOfMeetingsParticipantAdapter.toJson(writer, value_.participants)
        writer.name("startDate")
        nullableLongAdapter.toJson(writer, value_.startDate)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("userId")
        nullableLongAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
