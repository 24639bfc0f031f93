/*
 * Turns JSON objects into Channel values and back. fromJson reads every known name into a nullable
 * local and tracks in mask0 whether "type" was seen. After the loop it picks one of two paths: the
 * normal constructor when type is present, or a reflected default-argument constructor when it is
 * absent. key and short_key must be present and non-null on both paths. The reflected constructor
 * is looked up once and cached for later calls.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [Channel]
 */
class ChannelJsonAdapter(moshi: Moshi) : JsonAdapter<Channel>() {
    /**
     * The order of these 13 names fixes the index numbers used by the cases in fromJson, and it
     * matches the order in which toJson writes them.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "date_added",
                    "description",
                    "display_name",
                    "display_primary_phone",
                    "hashtag",
                    "image_url",
                    "key",
                    "member_count",
                    "office_id",
                    "owner_key",
                    "privacy",
                    "short_key",
                    "type"
            )

    /**
     * Used for both date_added and office_id, so either may be null or absent.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "date_added")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")
    /**
     * Used for key, short_key and type; a JSON null for any of these throws unexpectedNull instead
     * of being stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "member_count"
    )

    /**
     * This starts null and is filled the first time fromJson takes the default path. It is
     * volatile so that other threads see the cached constructor; two first callers at once would
     * only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Channel>? = null

    @Suppress("LocalVariableName")
    override fun fromJson(reader: JsonReader): Channel {
        // Each local stays null until its name is read; a repeated name overwrites the earlier
        // value.
        var date_added: Long? = null
        var description: String? = null
        var display_name: String? = null
        var display_primary_phone: String? = null
        var hashtag: String? = null
        var image_url: String? = null
        var key: String? = null
        var member_count: Int? = null
        var office_id: Long? = null
        var owner_key: String? = null
        var privacy: String? = null
        var short_key: String? = null
        var type: String? = null
        // -1 has every bit set, marking every defaultable parameter as "use default" until its
        // value is read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    date_added = nullableLongAdapter.fromJson(reader)
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    display_name = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    display_primary_phone = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    hashtag = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    image_url = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }
                7 -> {
                    member_count = nullableIntAdapter.fromJson(reader)
                }
                8 -> {
                    office_id = nullableLongAdapter.fromJson(reader)
                }
                9 -> {
                    owner_key = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    privacy = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    // short_key and key have no default, so these reads plus the missingProperty
                    // checks below make them required.
                    short_key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("short_key", "short_key", reader)
                }
                12 -> {
                    // The cleared bit is bit 12, the zero-based position of type among the
                    // constructor parameters.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // "type" has a default value; clear its bit so the default is not applied
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: with "type" in the JSON, mask0 goes from -1 to 0xffffefff and this branch runs.
        // Without it, mask0 stays -1 and the else branch runs. The mask matches only after case 12
        // stored a non-null type, so the cast below always succeeds here.
        if (mask0 == 0xffffefff.toInt()) {
            // The missingProperty checks run here, after endObject, so a missing key or short_key
            // is reported only after the whole object has been read.
            return Channel(
                    date_added = date_added,
                    description = description,
                    display_name = display_name,
                    display_primary_phone = display_primary_phone,
                    hashtag = hashtag,
                    image_url = image_url,
                    key = key ?: throw Util.missingProperty("key", "key", reader),
                    member_count = member_count,
                    office_id = office_id,
                    owner_key = owner_key,
                    privacy = privacy,
                    short_key = short_key ?: throw Util.missingProperty("short_key", "short_key", reader),
                    type = type as String
            )
        } else {
            // Missing defaulted values: go through the synthetic constructor with the mask
            val localConstructor: Constructor<Channel> = this.constructorRef
                    ?: Channel::class.java.getDeclaredConstructor(
                            Long::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            Long::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The arguments follow the declared parameter types: the 13 fields in order, then
            // mask0, whose set bit for type selects its default in place of the null passed here,
            // then null for the default-constructor marker.
            return localConstructor.newInstance(
                    date_added,
                    description,
                    display_name,
                    display_primary_phone,
                    hashtag,
                    image_url,
                    key ?: throw Util.missingProperty("key", "key", reader),
                    member_count,
                    office_id,
                    owner_key,
                    privacy,
                    short_key ?: throw Util.missingProperty("short_key", "short_key", reader),
                    type,
                    mask0,
                    null
            )
        }
    }

    /**
     * Used only as this adapter's readable name, for example in logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Channel)"

    @Suppress("LocalVariableName")
    override fun toJson(
            writer: JsonWriter,
            value_: Channel?
    ) {
        // A null value is refused instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All 13 fields are written every time, in option order, with nullable fields going
        // through the nullable adapters.
        writer.beginObject()
        writer.name("date_added")
        nullableLongAdapter.toJson(writer, value_.date_added)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.display_name)

        writer.name("display_primary_phone")
        nullableStringAdapter.toJson(writer, value_.display_primary_phone)

        writer.name("hashtag")
        nullableStringAdapter.toJson(writer, value_.hashtag)

        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.image_url)

        writer.name("key")
        stringAdapter.toJson(writer, value_.key)

        writer.name("member_count")
        nullableIntAdapter.toJson(writer, value_.member_count)

        writer.name("office_id")
        nullableLongAdapter.toJson(writer, value_.office_id)

        writer.name("owner_key")
        nullableStringAdapter.toJson(writer, value_.owner_key)

        writer.name("privacy")
        nullableStringAdapter.toJson(writer, value_.privacy)

        writer.name("short_key")
        stringAdapter.toJson(writer, value_.short_key)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
