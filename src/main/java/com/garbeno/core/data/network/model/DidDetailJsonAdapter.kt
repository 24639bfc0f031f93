/*
 * Reads and writes DidDetail as a JSON object through Moshi, using one String delegate and one
 * boxed Boolean delegate for its eight keys. fromJson dispatches each key by its index in the name
 * table and leaves absent keys null, while toJson writes all keys in declaration order.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DidDetailJsonAdapter(moshi: Moshi) : JsonAdapter<DidDetail>() {
    /**
     * Positions here must match the when indices below: "is_tollfree" is 4 and "label_edited" is
     * 6, and both are routed to the Boolean adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String?>("area_code", "country", "display", "id", "is_tollfree", "label", "label_edited", "number"))
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "area_code")
    /**
     * The boxed Boolean class lets a JSON null be read as a null property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_tollfree")


    public override fun fromJson(reader: JsonReader): DidDetail? {
        var area_code: String? = null
        var country: String? = null
        var display: String? = null
        var id: String? = null
        var is_tollfree: Boolean? = null
        var label: String? = null
        var label_edited: Boolean? = null
        var number: String? = null
        // Fails unless the next token opens an object, so a JSON null at this position throws
        // instead of yielding null.
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys have both their name and value skipped, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> area_code = this.nullableStringAdapter.fromJson(reader)
                1 -> country = this.nullableStringAdapter.fromJson(reader)
                2 -> display = this.nullableStringAdapter.fromJson(reader)
                3 -> id = this.nullableStringAdapter.fromJson(reader)
                4 -> is_tollfree = this.nullableBooleanAdapter.fromJson(reader)
                5 -> label = this.nullableStringAdapter.fromJson(reader)
                6 -> label_edited = this.nullableBooleanAdapter.fromJson(reader)
                7 -> number = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Duplicate keys resolve to whichever occurrence came last, since each match overwrites
        // the local.
        return DidDetail(area_code, country, display, id, is_tollfree, label, label_edited, number)
    }

    public override fun toJson(writer: JsonWriter, value_: DidDetail?) {
        // A null DidDetail throws here; wrap the adapter with nullSafe() to write JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("area_code")
        this.nullableStringAdapter.toJson(writer, value_.area_code)
        writer.name("country")
        this.nullableStringAdapter.toJson(writer, value_.country)
        writer.name("display")
        this.nullableStringAdapter.toJson(writer, value_.display)
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("is_tollfree")
        this.nullableBooleanAdapter.toJson(writer, value_.is_tollfree)
        writer.name("label")
        this.nullableStringAdapter.toJson(writer, value_.label)
        writer.name("label_edited")
        this.nullableBooleanAdapter.toJson(writer, value_.label_edited)
        writer.name("number")
        this.nullableStringAdapter.toJson(writer, value_.number)
        writer.endObject()
    }

    public override fun toString(): String {
        // 31 is the exact length: 21 for "GeneratedJsonAdapter(", 9 for "DidDetail" and 1 for the
        // closing parenthesis.
        return buildString(31) { append("GeneratedJsonAdapter(").append("DidDetail").append(')') }
    }
}
