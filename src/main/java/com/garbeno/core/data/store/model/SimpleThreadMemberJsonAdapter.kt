/*
 * Converts SimpleThreadMember to and from a JSON object keyed displayName, key and shortName.
 * Reading matches each name against a prebuilt options table, skips unknown keys, and fails if any
 * of the three is null or absent. Writing emits all three in fixed order. One shared string
 * adapter serves every field.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SimpleThreadMemberJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleThreadMember>() {
    /**
     * The order here sets the selectName results 0, 1 and 2 that fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayName", "key", "shortName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayName")

    override fun fromJson(reader: JsonReader): SimpleThreadMember {
        reader.beginObject()
        var displayName: String? = null
        var key: String? = null
        var shortName: String? = null
        while (reader.hasNext()) {
            // selectName gives -1 for a name not in options, so both that name and its value are
            // skipped; an extra "id" key, for example, is ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> displayName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayName", "displayName", reader)
                1 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                2 -> shortName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shortName", "shortName", reader)
            }
        }
        reader.endObject()
        // These checks run only after endObject, so a missing field is reported once the whole
        // object has been read.
        displayName ?: throw Util.missingProperty("displayName", "displayName", reader)
        key ?: throw Util.missingProperty("key", "key", reader)
        shortName ?: throw Util.missingProperty("shortName", "shortName", reader)
        return SimpleThreadMember(displayName, key, shortName)
    }

    override fun toJson(writer: JsonWriter, value_: SimpleThreadMember?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("shortName")
        stringAdapter.toJson(writer, value_.shortName)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(")
        sb.append("SimpleThreadMember")
        sb.append(')')
        return sb.toString()
    }
}
