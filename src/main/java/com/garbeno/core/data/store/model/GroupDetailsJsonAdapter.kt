/*
 * Reads and writes GroupDetails as a JSON object with camelCase keys. fromJson walks the object's
 * keys through a fixed options table, fills one local per field and builds the model after the
 * object closes. It fails when canUserDeleteGroupFeed or id is null or missing, and it ignores
 * unknown keys. toJson writes all nine keys in a fixed order.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class GroupDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<GroupDetails>() {

    /**
     * Key order here defines the indices matched in fromJson: canUserDeleteGroupFeed is 0 and tabs
     * is 8, so reordering this list breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "canUserDeleteGroupFeed",
        "canDeleteAllCallData",
        "canDeleteOwnCallData",
        "feedAccess",
        "hasAllCallDataAccess",
        "hasOwnCallDataAccess",
        "id",
        "status",
        "tabs"
    )

    /**
     * The last argument is the property name passed to Moshi alongside the type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "canUserDeleteGroupFeed"
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "canDeleteAllCallData"
        )

    /**
     * This adapter is shared by feedAccess and tabs, which have the same List<String> type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, String::class.java
            ),
            emptySet(),
            "feedAccess"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "status"
        )

    /**
     * Every field starts as null, so an absent key and an explicit JSON null look the same for the
     * optional fields. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): GroupDetails {
        reader.beginObject()

        var canUserDeleteGroupFeed: Boolean? = null
        var feedAccess: List<String>? = null
        var id: String? = null
        var status: String? = null
        var tabs: List<String>? = null
        var canDeleteAllCallData: Boolean? = null
        var canDeleteOwnCallData: Boolean? = null
        var hasAllCallDataAccess: Boolean? = null
        var hasOwnCallDataAccess: Boolean? = null

        while (reader.hasNext()) {
            // selectName returns the index of a known key, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value must be consumed, or the next selectName
                    // would read the wrong token.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null here is an error that names the property, unlike the
                    // optional flags.
                    canUserDeleteGroupFeed =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "canUserDeleteGroupFeed",
                                "canUserDeleteGroupFeed",
                                reader
                            )
                }
                1 -> {
                    canDeleteAllCallData = nullableBooleanAdapter.fromJson(reader)
                }
                2 -> {
                    canDeleteOwnCallData = nullableBooleanAdapter.fromJson(reader)
                }
                3 -> {
                    feedAccess = nullableListOfStringAdapter.fromJson(reader)
                }
                4 -> {
                    hasAllCallDataAccess = nullableBooleanAdapter.fromJson(reader)
                }
                5 -> {
                    hasOwnCallDataAccess = nullableBooleanAdapter.fromJson(reader)
                }
                6 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                7 -> status = nullableStringAdapter.fromJson(reader)
                8 -> tabs = nullableListOfStringAdapter.fromJson(reader)
            }
        }

        // Required fields are checked only after the whole object has been read, so a missing key
        // is reported as missing, not as null.
        reader.endObject()

        // Arguments are positional and follow the constructor order, not the order of the locals
        // declared above.
        return GroupDetails(
            canUserDeleteGroupFeed
                ?: throw Util.missingProperty(
                    "canUserDeleteGroupFeed",
                    "canUserDeleteGroupFeed",
                    reader
                ),
            canDeleteAllCallData, canDeleteOwnCallData,
            feedAccess,
            hasAllCallDataAccess, hasOwnCallDataAccess,
            id
                ?: throw Util.missingProperty("id", "id", reader),
            status, tabs
        )
    }

    /**
     * A null value is rejected; callers must wrap the adapter with nullSafe to write null.
     */
    override fun toJson(writer: JsonWriter, value_: GroupDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null optional fields are still passed with their name; the writer decides how a null
        // value is emitted.
        writer.beginObject()
        writer.name("canUserDeleteGroupFeed")
        booleanAdapter.toJson(writer, value_.canUserDeleteGroupFeed)
        writer.name("canDeleteAllCallData")
        nullableBooleanAdapter.toJson(writer, value_.canDeleteAllCallData)
        writer.name("canDeleteOwnCallData")
        nullableBooleanAdapter.toJson(writer, value_.canDeleteOwnCallData)
        writer.name("feedAccess")
        nullableListOfStringAdapter.toJson(writer, value_.feedAccess)
        writer.name("hasAllCallDataAccess")
        nullableBooleanAdapter.toJson(writer, value_.hasAllCallDataAccess)
        writer.name("hasOwnCallDataAccess")
        nullableBooleanAdapter.toJson(writer, value_.hasOwnCallDataAccess)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("tabs")
        nullableListOfStringAdapter.toJson(writer, value_.tabs)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 34 equals the length of the string: 21 for "GeneratedJsonAdapter(", 12 for
        // "GroupDetails" and 1 for ")".
        return buildString(34) { append("GeneratedJsonAdapter(GroupDetails)") }
    }
}
