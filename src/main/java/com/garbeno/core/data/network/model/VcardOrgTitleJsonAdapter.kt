/*
 * Converts VcardOrgTitle to and from {"value": "..."}. While reading, bit 0 of a mask tracks
 * whether the title arrived. Decoding ends in the direct constructor when it did, and otherwise in
 * a reflective call to the default-arguments constructor, which fills in the empty default.
 * Serialising always emits "value" with the current text.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VcardOrgTitleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VcardOrgTitle>() {
    /**
     * Index 0 in this list is "value"; unmatched keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "orgTitle")

    @Volatile
    private var constructorRef: Constructor<VcardOrgTitle>? = null

    public override fun fromJson(reader: JsonReader): VcardOrgTitle {
        var orgTitle: String? = null
        // -1 has every bit set, so each parameter counts as absent until it is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                     // An explicit null is rejected rather than replaced by the default. If
                     // "value" appears twice, the second wins.
                     orgTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orgTitle",
                        "value", reader)
                    // Clears bit 0 so the default for orgTitle is not used.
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
        // Equal to -2 only when "value" was read. Otherwise, e.g. for {"x": 1}, the unknown key is
        // skipped, mask0 stays -1, and the title becomes "".
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters are present
            return VcardOrgTitle(
                orgTitle = orgTitle!!
            )
        } else {
            // The constructor is fetched on the first missing-title object and reused after that.
            // The volatile field makes the stored reference visible across threads.
            val localConstructor: Constructor<VcardOrgTitle> = this.constructorRef ?:
                VcardOrgTitle::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(orgTitle, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: VcardOrgTitle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.orgTitle)
        writer.endObject()
    }

    /**
     * 35 is the length of GeneratedJsonAdapter(VcardOrgTitle).
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("VcardOrgTitle").append(')')
        }
}
