/*
 * Reads and writes BulkChannelAuthItemResponse as a JSON object whose data key holds a nested auth
 * object and whose status key holds an int. Parsing of the nested object is delegated to an
 * adapter taken from the Moshi instance. Through the @JsonClass marker on BulkChannelAuthItemData,
 * that adapter resolves to the generated adapter in this package, so errors inside data come from
 * that adapter. Both keys are required: a null value throws unexpectedNull, and an absent key
 * throws missingProperty.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BulkChannelAuthItemResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<BulkChannelAuthItemResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "status")

    private val bulkChannelAuthItemDataAdapter: JsonAdapter<BulkChannelAuthItemData> = moshi.adapter(BulkChannelAuthItemData::class.java, setOf(),
            "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
            "status")

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): BulkChannelAuthItemResponse {
        var data: BulkChannelAuthItemData? = null
        var status: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors for this key name the property data_, while the JSON key stays data.
                0 -> data = bulkChannelAuthItemDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BulkChannelAuthItemResponse(
                data ?: throw Util.missingProperty("data_", "data", reader),
                status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BulkChannelAuthItemResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        bulkChannelAuthItemDataAdapter.toJson(writer, value.data)

        writer.name("status")
        intAdapter.toJson(writer, value.status)

        writer.endObject()
    }

    /**
     * 49 is 21 prefix characters plus 27 for the class name plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("BulkChannelAuthItemResponse").append(')')
    }

}
