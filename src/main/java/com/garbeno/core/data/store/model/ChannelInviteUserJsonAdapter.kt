/*
 * Reads and writes ChannelInviteUser as a JSON object with Moshi. fromJson matches each key by its
 * index in a fixed option list and gathers values in local nullable variables. It builds the
 * object only after the whole JSON object has been read. toJson writes the three fields in a fixed
 * order.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChannelInviteUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelInviteUser>() {
    /**
     * The when branches in fromJson depend on this index order: 0 is displayName, 1 is imageUrl
     * and 2 is userKey, so reordering the names breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayName", "imageUrl",
        "userKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "displayName")

    /**
     * A separate nullable adapter lets imageUrl take an explicit JSON null, while a null from the
     * String adapter is rejected for the required fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    public override fun fromJson(reader: JsonReader): ChannelInviteUser {
        var displayName: String? = null
        var imageUrl: String? = null
        var userKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key throws here, apart from a missing key, which
                // is only caught after endObject.
                0 -> displayName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("displayName", "displayName", reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                2 -> userKey = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userKey", "userKey", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key never seen raises missingProperty, and a repeated key overwrites the
        // earlier value, so the last one wins.
        return ChannelInviteUser(
            displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
                    reader),
            imageUrl = imageUrl,
            userKey = userKey ?: throw Util.missingProperty("userKey", "userKey", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ChannelInviteUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                        ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("userKey")
        stringAdapter.toJson(writer, value_.userKey)
        writer.endObject()
    }

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ChannelInviteUser").append(')') }
}
