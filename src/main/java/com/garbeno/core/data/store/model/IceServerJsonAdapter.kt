/*
 * Converts IceServer objects to and from JSON objects with the keys username, password and server.
 * fromJson records which optional keys appeared in a bitmask. It then builds the object with the
 * plain constructor when both were seen, or else with Kotlin's default-argument constructor, found
 * by reflection and cached in constructorRef. server must be present and non-null, and toJson
 * writes all three keys.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IceServerJsonAdapter(moshi: Moshi) : JsonAdapter<IceServer>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "username",
        "password",
        "server"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "username"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "server")

    @Volatile
    private var constructorRef: Constructor<IceServer>? = null

    override fun toString(): String = "GeneratedJsonAdapter(IceServer)"

    override fun fromJson(reader: JsonReader): IceServer {
        var username: String? = null
        var password: String? = null
        var server: String? = null
        // Starts with every bit set. Bit 0 is cleared when username is read and bit 1 when
        // password is read, even if the JSON value for that key is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    username = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                // A JSON null for server throws here, while an absent server key throws later as a
                // missing property.
                2 -> server = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "server",
                    "server",
                    reader
                )
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both optional keys were seen; for example, JSON
        // with only username gives -2 and takes the reflective path below.
        if (mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            return IceServer(
                username = username,
                password = password,
                server = server as? String ?: throw Util.missingProperty("server", "server", reader)
            )
        } else {
            // Looked up on first need and reused afterwards; its extra int parameter receives
            // mask0, and each bit still set makes that constructor use the declared default for
            // the matching parameter.
            val localConstructor: Constructor<IceServer> = this.constructorRef
                ?: IceServer::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter that the default-argument constructor
            // requires.
            return localConstructor.newInstance(
                username,
                password,
                server ?: throw Util.missingProperty("server", "server", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IceServer?) {
        // Null values are rejected rather than written as JSON null; callers that need null output
        // wrap this adapter with nullSafe().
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
}
