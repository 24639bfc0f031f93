/*
 * Converts Company to and from JSON with Moshi. fromJson reads keys in any order and routes each
 * value, by its index in options, to a delegate adapter for its type. It builds Company directly,
 * since no property has a default. account_type, id and user_count are required, and the rest may
 * be absent or null. toJson writes all nine keys back through the same delegates.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.network.model.Company.AccountType

import text.StringBuilders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for the [Company] class.
 */

class CompanyJsonAdapter(moshi: Moshi) : JsonAdapter<Company>() {
    /**
     * Index order here drives when-branches 0 to 8 in fromJson, so both must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account_type",
        "display_name", "id", "image_url", "messaging_disabled", "name",
        "primary_office_key", "type", "user_count"
    )

    /**
     * Decodes account_type through the adapter that Moshi supplies for AccountType.
     */
    private val accountTypeAdapter: JsonAdapter<AccountType> = moshi.adapter(
        AccountType::class.java,
        emptySet(), "account_type"
    )

    /**
     * One nullable String delegate serves display_name, image_url, name, primary_office_key and
     * type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "display_name"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "id"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "messaging_disabled"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "user_count"
    )

    /**
     * 29 equals the label's length: 21 prefix characters, 7 for Company and the closing
     * parenthesis.
     */
    override fun toString(): String =
        StringBuilders.build(29, "GeneratedJsonAdapter(Company)", "toString(...)")

    override fun fromJson(reader: JsonReader): Company {
        reader.beginObject()
        var accountType: AccountType? = null
        var displayName: String? = null
        // id and userCount are nullable locals so that null can mean the key was not seen; this is
        // checked after the loop.
        var id: Long? = null
        var imageUrl: String? = null
        var messagingDisabled: Boolean? = null
        var name: String? = null
        var primaryOfficeKey: String? = null
        var type: String? = null
        var userCount: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Unlike the nullable fields, a JSON null here throws unexpectedNull instead of
                // being stored.
                0 -> accountType = accountTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "account_type", "account_type", reader
                )

                // Nullable fields keep null both when the key is absent and when its value is JSON
                // null; the two cases are not told apart.
                1 -> displayName = nullableStringAdapter.fromJson(reader)
                2 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> messagingDisabled = nullableBooleanAdapter.fromJson(reader)
                5 -> name = nullableStringAdapter.fromJson(reader)
                6 -> primaryOfficeKey = nullableStringAdapter.fromJson(reader)
                7 -> type = nullableStringAdapter.fromJson(reader)
                8 -> userCount =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_count", "user_count", reader)
            }
        }
        reader.endObject()
        // Missing required keys surface here as missingProperty, after endObject has consumed the
        // whole object. For example, an object with only account_type and id fails on user_count.
        return Company(
            account_type = accountType ?: throw Util.missingProperty("account_type", "account_type", reader),
            display_name = displayName,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            image_url = imageUrl,
            messaging_disabled = messagingDisabled,
            name = name,
            primary_office_key = primaryOfficeKey,
            type = type,
            user_count = userCount
                ?: throw Util.missingProperty("user_count", "user_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Company?) {
        // Null input is rejected; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes keys in options order, including ones whose value is null, each through the
        // delegate that reads it.
        writer.beginObject()
        writer.name("account_type")
        accountTypeAdapter.toJson(writer, value_.account_type)
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.display_name)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.image_url)
        writer.name("messaging_disabled")
        nullableBooleanAdapter.toJson(writer, value_.messaging_disabled)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("primary_office_key")
        nullableStringAdapter.toJson(writer, value_.primary_office_key)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("user_count")
        intAdapter.toJson(writer, value_.user_count)
        writer.endObject()
    }
}
