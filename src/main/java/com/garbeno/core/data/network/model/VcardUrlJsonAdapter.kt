/*
 * Handles JSON for VcardUrl, shaped {"value": "..."}. fromJson clears bit 0 of a mask when the URL
 * is read. It then uses the direct constructor if it was read, or the reflective default-arguments
 * constructor when it was not, so a missing URL becomes "". toJson writes the one key back out.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VcardUrlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VcardUrl>() {
    /**
     * "value" is the only known key, at index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    @Volatile
    private var constructorRef: Constructor<VcardUrl>? = null

    public override fun fromJson(reader: JsonReader): VcardUrl {
        var url: String? = null
        // Every bit starts set; bit 0 stands for url.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                     // A null URL in the JSON throws instead of defaulting, and the last of
                     // several "value" keys is kept.
                     url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "value", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only a cleared bit 0 gives -2. Example: an object with only unknown keys keeps -1, takes
        // the else branch, and produces url "".
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters are present
            return VcardUrl(
                url = url!!
            )
        } else {
            // Looked up once and cached. Concurrent first calls may each look it up, but they
            // store the same constructor.
            val localConstructor: Constructor<VcardUrl> = this.constructorRef ?:
                VcardUrl::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(url, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: VcardUrl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * 30 is the length of GeneratedJsonAdapter(VcardUrl).
     */
    public override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("VcardUrl").append(')')
        }
}
