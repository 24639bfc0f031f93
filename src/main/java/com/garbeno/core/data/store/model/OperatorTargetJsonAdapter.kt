/*
 * Converts OperatorTarget to and from a JSON object of six string fields using Moshi's streaming
 * reader and writer. fromJson matches each name against the options table and hands its value to
 * one of two String adapters. It records in a bit mask which fields with defaults appeared. When
 * all five appeared it calls the normal constructor; otherwise it passes the mask to Kotlin's
 * synthetic defaults constructor, which is found by reflection once and cached in constructorRef.
 * toJson writes the same six names in a fixed order.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class OperatorTargetJsonAdapter(moshi: Moshi) : JsonAdapter<OperatorTarget>() {
    /**
     * selectName returns a position in this list, so the when branches 0 to 5 in fromJson depend
     * on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayName",
        "displayPrimaryPhone", "imageUrl", "key", "primaryEmail", "type")

    /**
     * One adapter serves all five nullable fields, so JSON null is accepted for each of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "displayName")

    /**
     * Used only for key, whose null is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    @Volatile
    private var constructorRef: Constructor<OperatorTarget>? = null

    override fun fromJson(reader: JsonReader): OperatorTarget {
        var displayName: String? = null
        var displayPrimaryPhone: String? = null
        var imageUrl: String? = null
        var key: String? = null
        var primaryEmail: String? = null
        var type: String? = null
        // Starts with every bit set, and each field with a default clears its own bit when read.
        // Bit 0x8 (key) is never cleared. A name seen twice keeps the later value and leaves the
        // mask as it was.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    displayName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    displayPrimaryPhone = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    imageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }

                // An explicit JSON null for key throws here, while an absent key only fails later
                // through missingProperty.
                3 -> key = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)

                4 -> {
                    primaryEmail = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }

                5 -> {
                    // An explicit null still clears bit 0x20, so type ends up null rather than its
                    // default; only a missing name keeps the default.
                    type = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc8 is -1 with bits 0x1, 0x2, 0x4, 0x10 and 0x20 cleared. For example, a body
        // holding only key and imageUrl leaves 0xfffffffb, so the reflective path runs and
        // defaults fill the four absent fields.
        if (mask == 0xffffffc8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OperatorTarget(
                displayName,
                displayPrimaryPhone,
                imageUrl,
                key ?: throw Util.missingProperty("key", "key", reader),
                primaryEmail,
                type
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<OperatorTarget> = this.constructorRef ?:
                OperatorTarget::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
        // Each still-set low bit of mask tells the synthetic constructor to use that parameter's
        // default in place of the null passed for it.
        return localConstructor.newInstance(
            displayName,
            displayPrimaryPhone,
            imageUrl,
            key ?: throw Util.missingProperty("key", "key", reader),
            primaryEmail,
            type,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: OperatorTarget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayName")
        this.nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("displayPrimaryPhone")
        this.nullableStringAdapter.toJson(writer, value_.displayPrimaryPhone)
        writer.name("imageUrl")
        this.nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("key")
        this.stringAdapter.toJson(writer, value_.key)
        writer.name("primaryEmail")
        this.nullableStringAdapter.toJson(writer, value_.primaryEmail)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OperatorTarget)"
}
