/*
 * Converts PhoneDetail to and from JSON with Moshi. fromJson fills six nullable locals by matching
 * keys against the options table, skips any other key, and builds PhoneDetail with no required
 * field, so {} parses to an all-null PhoneDetail. toJson writes the six names in the same order,
 * and the writer's serializeNulls setting decides how null values are written.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhoneDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhoneDetail>() {
    /**
     * Position matters: selectName returns these indexes, so index 3 is label_edited to match its
     * branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country", "display", "label",
            "label_edited", "messages_notification", "number")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.javaObjectType,
            emptySet(), "country")
    /**
     * Reads true, false or null into Boolean?; the fallback to false happens only in asStoreModel,
     * not here.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "label_edited")

    override fun toString(): String = "GeneratedJsonAdapter(PhoneDetail)"

    /**
     * With every field nullable there are no unexpectedNull or missingProperty checks, so an
     * explicit null and an absent key give the same result.
     */
    override fun fromJson(reader: JsonReader): PhoneDetail {
        var country: String? = null
        var display: String? = null
        var label: String? = null
        var labelEdited: Boolean? = null
        var messagesNotification: Boolean? = null
        var number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> country = this.nullableStringAdapter.fromJson(reader)
                1 -> display = this.nullableStringAdapter.fromJson(reader)
                2 -> label = this.nullableStringAdapter.fromJson(reader)
                3 -> labelEdited = this.nullableBooleanAdapter.fromJson(reader)
                4 -> messagesNotification = this.nullableBooleanAdapter.fromJson(reader)
                5 -> number = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned; for example
                    // an extra "type" key is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PhoneDetail(
                country = country,
                display = display,
                label = label,
                label_edited = labelEdited,
                messages_notification = messagesNotification,
                number = number
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhoneDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are passed to the nullable adapters rather than skipped, leaving it to the
        // writer whether they appear in the output.
        writer.beginObject()
        writer.name("country")
        this.nullableStringAdapter.toJson(writer, value_.country)
        writer.name("display")
        this.nullableStringAdapter.toJson(writer, value_.display)
        writer.name("label")
        this.nullableStringAdapter.toJson(writer, value_.label)
        writer.name("label_edited")
        this.nullableBooleanAdapter.toJson(writer, value_.label_edited)
        writer.name("messages_notification")
        this.nullableBooleanAdapter.toJson(writer, value_.messages_notification)
        writer.name("number")
        this.nullableStringAdapter.toJson(writer, value_.number)
        writer.endObject()
    }
}
