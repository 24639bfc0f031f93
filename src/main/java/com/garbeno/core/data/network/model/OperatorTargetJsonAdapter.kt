/*
 * Turns an operator target JSON object into OperatorTarget and back with Moshi. While reading, it
 * records in a bit mask which of the five defaulted properties actually appeared. If all of them
 * did, the normal constructor is called. Otherwise a reflective constructor that takes the mask is
 * looked up once, cached and used, so Kotlin fills in defaults for the absent ones. key is
 * required on both paths, and writing always emits all six names, nulls included.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class OperatorTargetJsonAdapter(moshi: Moshi) : JsonAdapter<OperatorTarget>() {
    private val options: JsonReader.Options = JsonReader.Options.of("display_name", "display_primary_phone",
        "image_url", "key", "primary_email", "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "display_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    @Volatile
    private var constructorRef: Constructor<OperatorTarget>? = null

    override fun fromJson(reader: JsonReader): OperatorTarget {
        var display_name: String? = null
        var display_primary_phone: String? = null
        var image_url: String? = null
        var key: String? = null
        var primary_email: String? = null
        var type: String? = null
        // Starts with all bits set; each defaulted property clears its own bit when read, 1 for
        // display_name and 2, 4, 16 and 32 for the others. Bit 8 belongs to key, which has no
        // default, so it is never cleared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    display_name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    display_primary_phone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    image_url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                // Reading key leaves the mask alone; a JSON null for it throws at once.
                3 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                4 -> {
                    primary_email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used
        if (mask == -56) {
            return OperatorTarget(
                display_name = display_name,
                display_primary_phone = display_primary_phone,
                image_url = image_url,
                key = key ?: throw Util.missingProperty("key", "key", reader),
                primary_email = primary_email,
                type = type
            )
        } else {
            // Example: JSON holding only key and type gives mask -1 & ~32 = -33. The bits still
            // set for display_name, display_primary_phone, image_url and primary_email tell the
            // defaults constructor to use their null defaults.
            var localConstructor: Constructor<OperatorTarget>? = this.constructorRef
            if (localConstructor == null) {
                // The parameter types must match the defaults constructor exactly: six Strings,
                // the Int mask, then Moshi's marker class for the trailing parameter.
                val cs = arrayOf<Class<*>?>(String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                localConstructor = OperatorTarget::class.java.getDeclaredConstructor(*cs)
                this.constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter. key is still checked here, so a
            // missing key fails the same way on both paths.
            return localConstructor.newInstance(display_name, display_primary_phone, image_url,
                    key ?: throw Util.missingProperty("key", "key", reader), primary_email, type, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OperatorTarget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.display_name)
        writer.name("display_primary_phone")
        nullableStringAdapter.toJson(writer, value_.display_primary_phone)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.image_url)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("primary_email")
        nullableStringAdapter.toJson(writer, value_.primary_email)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("OperatorTarget").append(')') }
}
