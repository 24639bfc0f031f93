/*
 * Converts MessageLinkDetails to and from a JSON object with Moshi, handing each property to a
 * per-type adapter that is built once from the Moshi instance at construction. fromJson reads the
 * properties in any order into local variables, ignores unknown names, and builds the object only
 * after the closing brace, where key is required. toJson writes all ten names in one fixed order.
 * Only key is required; every other field may be null.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageLinkDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<MessageLinkDetails>() {

    /**
     * Each name's position in this list is the branch number that selectName returns in fromJson,
     * so reordering or inserting names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contact",
        "date",
        "imageUrl",
        "key",
        "kind",
        "mmsUrl",
        "previewRemoved",
        "sender",
        "target",
        "text"
    )

    /**
     * This adapter is shared by contact, sender and target, and the nullable string adapter below
     * also serves kind, mmsUrl and text.
     */
    private val nullableMessageLinkContactAdapter: JsonAdapter<MessageLinkContact?> = moshi.adapter(
        MessageLinkContact::class.java,
        emptySet(), "contact"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "date"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "imageUrl"
    )

    /**
     * This is a non-null adapter, used only for key, so a JSON null for key cannot be stored and
     * fails the read instead.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "key"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "previewRemoved"
    )

    override fun fromJson(reader: JsonReader): MessageLinkDetails {
        var contact: MessageLinkContact? = null
        var date: Long? = null
        var imageUrl: String? = null
        var key: String? = null
        var kind: String? = null
        var mmsUrl: String? = null
        var previewRemoved: Boolean? = null
        var sender: MessageLinkContact? = null
        var target: MessageLinkContact? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name gives -1. If a name appears twice, the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                0 -> contact = nullableMessageLinkContactAdapter.fromJson(reader)
                1 -> date = nullableLongAdapter.fromJson(reader)
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                // An explicit "key": null fails here with unexpectedNull, while a missing key
                // fails later with missingProperty.
                3 -> key =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key", "key", reader)
                4 -> kind = nullableStringAdapter.fromJson(reader)
                5 -> mmsUrl = nullableStringAdapter.fromJson(reader)
                6 -> previewRemoved = nullableBooleanAdapter.fromJson(reader)
                7 -> sender = nullableMessageLinkContactAdapter.fromJson(reader)
                8 -> target = nullableMessageLinkContactAdapter.fromJson(reader)
                9 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The name and its value are both discarded, so extra properties are ignored
                    // and do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent optional fields stay null; for example, {"key":"a","x":1} yields key "a" and the
        // other nine fields null.
        return MessageLinkDetails(
            contact = contact,
            date = date,
            imageUrl = imageUrl,
            key = key ?: throw Util.missingProperty("key", "key", reader),
            kind = kind,
            mmsUrl = mmsUrl,
            previewRemoved = previewRemoved,
            sender = sender,
            target = target,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageLinkDetails?) {
        // A null value is rejected here; writing JSON null requires wrapping this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the options list, with each value delegated to
        // the adapter chosen for its type.
        writer.beginObject()
        writer.name("contact")
        nullableMessageLinkContactAdapter.toJson(writer, value.contact)
        writer.name("date")
        nullableLongAdapter.toJson(writer, value.date)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("kind")
        nullableStringAdapter.toJson(writer, value.kind)
        writer.name("mmsUrl")
        nullableStringAdapter.toJson(writer, value.mmsUrl)
        writer.name("previewRemoved")
        nullableBooleanAdapter.toJson(writer, value.previewRemoved)
        writer.name("sender")
        nullableMessageLinkContactAdapter.toJson(writer, value.sender)
        writer.name("target")
        nullableMessageLinkContactAdapter.toJson(writer, value.target)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MessageLinkDetails)"
    }
}
