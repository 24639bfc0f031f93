/*
 * Converts MentionSuggestion to and from JSON objects with Moshi, using the six snake_case
 * property names as keys. Reading walks the object's names and matches each against a fixed option
 * list by index. Each value is decoded with a shared nullable String or Boolean adapter. Unknown
 * keys are skipped, and keys that never appear stay null. Writing emits the same six names in a
 * fixed order.
 */
package com.garbeno.core.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MentionSuggestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MentionSuggestion>() {

    /**
     * The order here is what fromJson's branches depend on: display_name is 0 through
     * status_message at 5, so reordering breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "display_name",
        "image_url",
        "is_member",
        "presence",
        "primary_email",
        "status_message"
    )

    /**
     * One nullable String adapter serves all five text fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "display_name"
    )

    /**
     * javaObjectType asks for the boxed Boolean type, so a JSON null can decode to null instead of
     * needing a primitive value.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "is_member"
    )

    override fun fromJson(reader: JsonReader): MentionSuggestion {
        var display_name: String? = null
        var image_url: String? = null
        var is_member: Boolean? = null
        var presence: String? = null
        var primary_email: String? = null
        var status_message: String? = null

        reader.beginObject()
        // If a key repeats, the last occurrence wins, because each branch just overwrites its
        // local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> display_name = nullableStringAdapter.fromJson(reader)
                1 -> image_url = nullableStringAdapter.fromJson(reader)
                2 -> is_member = nullableBooleanAdapter.fromJson(reader)
                3 -> presence = nullableStringAdapter.fromJson(reader)
                4 -> primary_email = nullableStringAdapter.fromJson(reader)
                5 -> status_message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object yields a suggestion with every field null.
        return MentionSuggestion(
            display_name = display_name,
            image_url = image_url,
            is_member = is_member,
            presence = presence,
            primary_email = primary_email,
            status_message = status_message
        )
    }

    override fun toJson(writer: JsonWriter, value_: MentionSuggestion?) {
        // This adapter rejects null outright; callers wanting null support must wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.display_name)

        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.image_url)

        writer.name("is_member")
        nullableBooleanAdapter.toJson(writer, value_.is_member)

        writer.name("presence")
        nullableStringAdapter.toJson(writer, value_.presence)

        writer.name("primary_email")
        nullableStringAdapter.toJson(writer, value_.primary_email)

        writer.name("status_message")
        nullableStringAdapter.toJson(writer, value_.status_message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MentionSuggestion)"
}
