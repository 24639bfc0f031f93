/*
 * Maps VcardPhoneNumber to and from {"value": "...", "meta": ...}. Decoding tracks only the phone
 * number in a bit mask, because meta has no default and simply stays null when absent or null. A
 * present number leads to the direct constructor. A missing one leads to a cached reflective
 * constructor taking both fields, the mask and a marker. Encoding writes "value" first and "meta"
 * second.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VcardPhoneNumberJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VcardPhoneNumber>() {
    /**
     * Key order sets the selectName results: "value" is 0, "meta" is 1, anything else -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "meta")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "phoneNumber")

    private val nullableMetaDataAdapter: JsonAdapter<MetaData?> = moshi.adapter(MetaData::class.java,
        emptySet(), "meta")

    @Volatile
    private var constructorRef: Constructor<VcardPhoneNumber>? = null

    public override fun fromJson(reader: JsonReader): VcardPhoneNumber {
        var phoneNumber: String? = null
        var meta: MetaData? = null
        // Only bit 0 matters, since meta is the one parameter without a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                     // A JSON null phone number throws, and a later duplicate key replaces an
                     // earlier one.
                     phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
                        "value", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // Unlike "value", a null "meta" is accepted and leaves no trace in the mask.
                    meta = nullableMetaDataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the number was read. Example: {"meta": null} keeps mask0 at -1, so
        // newInstance(null, null, -1, null) gives phoneNumber "" and meta null.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters are present
            return VcardPhoneNumber(
                phoneNumber = phoneNumber!!,
                meta = meta
            )
        } else {
            // The parameter list must match the default-arguments constructor exactly: String,
            // MetaData, the int mask and the marker type.
            val localConstructor: Constructor<VcardPhoneNumber> = this.constructorRef ?:
                VcardPhoneNumber::class.java.getDeclaredConstructor(String::class.java,
                MetaData::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // The argument order mirrors that lookup, with null in the marker slot.
            return localConstructor.newInstance(phoneNumber, meta, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: VcardPhoneNumber?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("meta")
        // The meta key is written even when meta is null, and the null is left to the MetaData
        // adapter.
        nullableMetaDataAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    /**
     * 38 equals the length of GeneratedJsonAdapter(VcardPhoneNumber).
     */
    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("VcardPhoneNumber").append(')')
        }
}
