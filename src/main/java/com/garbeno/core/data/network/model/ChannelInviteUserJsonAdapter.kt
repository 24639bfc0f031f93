/*
 * Turns JSON objects into ChannelInviteUser values and back. fromJson walks the object's names
 * once, storing each known value in a local, then builds the user and fails if display_name or
 * user_key never appeared. toJson writes the three fields in a fixed order and needs a non-null
 * value.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [ChannelInviteUser]
 */
class ChannelInviteUserJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelInviteUser>() {
    /**
     * Each name's position in this list is the index that selectName returns, so the cases in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "display_name",
                    "image_url",
                    "user_key"
            )

    /**
     * Shared by display_name and user_key, both non-nullable, so a JSON null for either is
     * rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "display_name")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "image_url")

    override fun fromJson(reader: JsonReader): ChannelInviteUser {
        // A local still null after the loop means the name was never read; for image_url it can
        // also mean an explicit JSON null.
        var displayName: String? = null
        var imageUrl: String? = null
        var userKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0  -> {
                    // A key that is present but set to null fails here, while a key that is absent
                    // fails later with missingProperty.
                    val value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "display_name",
                            "display_name",
                            reader
                    )
                    displayName = value
                }
                1  -> {
                    // No check here: a null image_url is accepted and kept.
                    val value = nullableStringAdapter.fromJson(reader)
                    imageUrl = value
                }
                2  -> {
                    val value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "user_key",
                            "user_key",
                            reader
                    )
                    userKey = value
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names and their values are dropped, so extra server fields do not
                    // break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If a name repeats, the last value read wins, because each case overwrites its local.
        return ChannelInviteUser(
                display_name = displayName ?: throw Util.missingProperty(
                        "display_name",
                        "display_name",
                        reader
                ),
                user_key = userKey ?: throw Util.missingProperty("user_key", "user_key", reader),
                image_url = imageUrl
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChannelInviteUser)"

    override fun toJson(
            writer: JsonWriter,
            value_: ChannelInviteUser?
    ) {
        // A null value is refused instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("display_name")
        stringAdapter.toJson(writer, value_.display_name)

        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.image_url)

        writer.name("user_key")
        stringAdapter.toJson(writer, value_.user_key)
        writer.endObject()
    }
}
