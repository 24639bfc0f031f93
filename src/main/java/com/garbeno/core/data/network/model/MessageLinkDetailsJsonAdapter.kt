/*
 * Converts MessageLinkDetails to and from a JSON object with ten snake_case fields. The
 * constructor asks the given Moshi for one delegate adapter per value type, and fields of the same
 * type share that adapter. fromJson walks the object once, matches each name by its index in the
 * options table, keeps each value in a local and then builds the result. toJson writes every field
 * in a fixed order. Only key is required; each other field may be absent or null.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MessageLinkDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<MessageLinkDetails>() {
    /**
     * Name table for selectName: the position of each name is its branch number in fromJson, so
     * reordering the names without renumbering the branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options
    private val nullableMessageLinkContactAdapter: JsonAdapter<MessageLinkContact?>
    private val nullableLongAdapter: JsonAdapter<Long?>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val stringAdapter: JsonAdapter<String>
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    init {
        val options1 = JsonReader.Options.of("contact", "date", "image_url", "key", "kind", "mms_url",
                "preview_removed", "sender", "target", "text")

        options = options1
        val emptySet = emptySet<Annotation>()
        val nullableMessageLinkContactAdapter1: JsonAdapter<MessageLinkContact?> =
                moshi.adapter(MessageLinkContact::class.java, emptySet, "contact")

        nullableMessageLinkContactAdapter = nullableMessageLinkContactAdapter1
        // The boxed Long and Boolean classes are used so that a JSON null gives null, where a
        // primitive would not allow it.
        val nullableLongAdapter1: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet, "date")
        nullableLongAdapter = nullableLongAdapter1
        val nullableStringAdapter1: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet, "image_url")
        nullableStringAdapter = nullableStringAdapter1
        // Same String class as the nullable adapter above, but typed non-null, so fromJson checks
        // its result for null.
        val stringAdapter1: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet, "key")
        stringAdapter = stringAdapter1
        val nullableBooleanAdapter1: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet,
                "preview_removed")

        nullableBooleanAdapter = nullableBooleanAdapter1
    }

    /**
     * The capacity of 40 matches the result's length: a 21-character prefix, the 18-character
     * class name and the closing parenthesis.
     */
    override fun toString(): String {
        return  buildString(40) {
            append("GeneratedJsonAdapter(")
            append("MessageLinkDetails")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MessageLinkDetails {
        reader.beginObject()
        var contact: MessageLinkContact? = null
        var date: Long? = null
        var image_url: String? = null
        var key: String? = null
        var kind: String? = null
        var mms_url: String? = null
        var preview_removed: Boolean? = null
        var sender: MessageLinkContact? = null
        var target: MessageLinkContact? = null
        var text: String? = null
        // A name that appears twice keeps its last value, because each branch just reassigns its
        // local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names give -1 and both the name and its value are skipped, so
                    // {"key":"a","extra":1} decodes as if extra were absent.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> contact = nullableMessageLinkContactAdapter.fromJson(reader)
                1 -> date = nullableLongAdapter.fromJson(reader)
                2 -> image_url = nullableStringAdapter.fromJson(reader)
                3 -> {
                    key = stringAdapter.fromJson(reader)
                    // An explicit "key": null is rejected here with unexpectedNull. An absent key
                    // is caught later, when the object is built.
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }

                4 -> kind = nullableStringAdapter.fromJson(reader)
                5 -> mms_url = nullableStringAdapter.fromJson(reader)
                6 -> preview_removed = nullableBooleanAdapter.fromJson(reader)
                7 -> sender = nullableMessageLinkContactAdapter.fromJson(reader)
                8 -> target = nullableMessageLinkContactAdapter.fromJson(reader)
                9 -> text = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An absent key throws missingProperty. Other fields left unset stay null, so {"key":"a"}
        // gives an object with nine null fields.
        return MessageLinkDetails(
                contact = contact,
                date = date,
                image_url = image_url,
                key = key ?: throw Util.missingProperty("key", "key", reader),
                kind = kind,
                mms_url = mms_url,
                preview_removed = preview_removed,
                sender = sender,
                target = target,
                text = text
        )
    }

    /**
     * Writes all ten names even when their values are null; whether those nulls reach the output
     * depends on the writer's serializeNulls setting. A null value_ is refused rather than written
     * as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MessageLinkDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contact")
        nullableMessageLinkContactAdapter.toJson(writer, value_.contact)

        writer.name("date")
        nullableLongAdapter.toJson(writer, value_.date)

        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.image_url)

        writer.name("key")
        stringAdapter.toJson(writer, value_.key)

        writer.name("kind")
        nullableStringAdapter.toJson(writer, value_.kind)

        writer.name("mms_url")
        nullableStringAdapter.toJson(writer, value_.mms_url)

        writer.name("preview_removed")
        nullableBooleanAdapter.toJson(writer, value_.preview_removed)

        writer.name("sender")
        nullableMessageLinkContactAdapter.toJson(writer, value_.sender)

        writer.name("target")
        nullableMessageLinkContactAdapter.toJson(writer, value_.target)

        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)

        writer.endObject()
    }
}
