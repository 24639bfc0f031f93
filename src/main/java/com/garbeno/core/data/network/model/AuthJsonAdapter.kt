/*
 * Converts between Auth values and JSON objects for Moshi using streaming reads and writes.
 * fromJson walks the object key by key, matches each key against a fixed option table, keeps each
 * value in a local, and builds Auth only after the object closes. toJson writes every field in a
 * fixed order. Three delegate adapters, taken from the Moshi instance at construction, do the
 * per-value work: one for required strings, one for optional strings and one for longs.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthJsonAdapter(moshi: Moshi) : JsonAdapter<Auth>() {
    /**
     * selectName returns an index into this table, so the when branches in fromJson depend on its
     * order: access_token is 0 and user_id is 7, and inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "access_type",
            "description", "device_id", "expires_in", "target", "token_type", "user_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "access_token")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(), "access_type")

    /**
     * expires_in and user_id share this adapter, and both are read as required longs.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            setOf(), "expires_in")


    /**
     * A key seen twice overwrites the earlier value, so the last one wins. The three required keys
     * (access_token, expires_in, user_id) throw unexpectedNull when their value is null and
     * missingProperty when they are absent; the other five stay null when absent.
     */
    override fun fromJson(reader: JsonReader): Auth {
        var access_token: String? = null
        var access_type: String? = null
        var description: String? = null
        var device_id: String? = null
        var expires_in: Long? = null
        var target: String? = null
        var token_type: String? = null
        var user_id: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> access_token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access_token", "access_token", reader)
                1 -> access_type = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> device_id = nullableStringAdapter.fromJson(reader)
                4 -> expires_in = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires_in", "expires_in", reader)
                5 -> target = nullableStringAdapter.fromJson(reader)
                6 -> token_type = nullableStringAdapter.fromJson(reader)
                7 -> user_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id", "user_id",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Auth(
                access_token ?: throw Util.missingProperty("access_token", "access_token", reader),
                access_type,
                description,
                device_id,
                expires_in ?: throw Util.missingProperty("expires_in", "expires_in", reader),
                target,
                token_type,
                user_id ?: throw Util.missingProperty("user_id", "user_id", reader)
        )
    }

    /**
     * A null Auth is rejected outright, so callers that may pass null need the nullSafe wrapper
     * named in the message. Names are written in the same order as the option table, and whether a
     * null optional string appears in the output is left to the writer's null-serialization
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: Auth?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.access_token)

        writer.name("access_type")
        nullableStringAdapter.toJson(writer, value.access_type)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("device_id")
        nullableStringAdapter.toJson(writer, value.device_id)

        writer.name("expires_in")
        longAdapter.toJson(writer, value.expires_in)

        writer.name("target")
        nullableStringAdapter.toJson(writer, value.target)

        writer.name("token_type")
        nullableStringAdapter.toJson(writer, value.token_type)

        writer.name("user_id")
        longAdapter.toJson(writer, value.user_id)

        writer.endObject()
    }

    /**
     * 26 is the exact length of GeneratedJsonAdapter(Auth): 21 for the prefix, 4 for the name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Auth").append(')')
    }

}
