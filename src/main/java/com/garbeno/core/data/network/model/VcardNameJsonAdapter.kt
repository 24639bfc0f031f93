/*
 * Reads and writes VcardName as a one-key JSON object, {"value": "..."}. fromJson walks the object
 * and records in a bit mask whether "value" was seen. It then calls the plain constructor, or, if
 * the key was absent, a cached reflective constructor so that the Kotlin default for name applies.
 * toJson always writes the "value" key.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VcardNameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VcardName>() {
    /**
     * selectName maps "value" to index 0 and every other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    @Volatile
    private var constructorRef: Constructor<VcardName>? = null

    public override fun fromJson(reader: JsonReader): VcardName {
        var name: String? = null
        // All bits start set, and a set bit 0 means name still needs its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                     // A JSON null here throws instead of falling back to the default. A repeated
                     // "value" key overwrites the earlier text.
                     name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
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
        // Only -2 means bit 0 was cleared. Example: {} leaves mask0 at -1, so the else branch runs
        // newInstance(null, -1, null) and name becomes "".
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters are present
            return VcardName(
                name = name!!
            )
        } else {
            // The Kotlin default-arguments constructor takes the fields, then the mask, then a
            // marker. It is looked up once and cached, and two racing threads would just store the
            // same constructor.
            val localConstructor: Constructor<VcardName> = this.constructorRef ?:
                VcardName::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(name, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: VcardName?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * 31 is the exact length of GeneratedJsonAdapter(VcardName).
     */
    public override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("VcardName").append(')')
        }
}
