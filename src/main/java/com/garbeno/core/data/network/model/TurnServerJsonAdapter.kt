/*
 * Reads and writes TurnServer JSON with Moshi's streaming API. Names are matched by index against
 * an options table, values are held in locals, and the model is built once the object closes.
 * username and password may be null or absent, but server must be present and non-null. toJson
 * always writes the three names in the order username, password, server.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TurnServerJsonAdapter(moshi: Moshi) : JsonAdapter<TurnServer>() {
    /**
     * Indices 0, 1 and 2 here line up with the when branches in fromJson, so this order and those
     * branches must change together.
     */
    private val options = JsonReader.Options.of("username",
            "password",
            "server")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "username")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "server")

    override fun fromJson(reader: JsonReader): TurnServer {
        reader.beginObject()
        var username: String? = null
        var password: String? = null
        var server: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> username = nullableStringAdapter.fromJson(reader)
                1 -> password = nullableStringAdapter.fromJson(reader)
                // A JSON null server throws here. An absent server is caught after the loop, so
                // {"username":"u"} fails as missing.
                2 -> server = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("server",
                        "server", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown values, including nested objects, are discarded whole, so extra
                    // fields never affect the result.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TurnServer(
                username = username,
                password = password,
                server = server ?: throw Util.missingProperty("server", "server", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TurnServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.name("server")
        stringAdapter.toJson(writer, value_.server)
        writer.endObject()
    }

    /**
     * 32 is the result's length: 21 characters for GeneratedJsonAdapter(, 10 for TurnServer and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TurnServer")
                .append(')')
    }
}
