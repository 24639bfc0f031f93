/*
 * Converts GroupDetails to and from JSON with Moshi by matching its nine snake_case keys. fromJson
 * scans the object once, keeps each recognized value in a local, and clears a bit in mask0 for
 * every defaulted property it reads. It then builds the instance through the primary constructor,
 * or through Kotlin's default-arguments constructor found by reflection and cached in
 * constructorRef when some default is still needed. toJson writes every property back under the
 * same keys.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GroupDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GroupDetails>() {
    /**
     * The key order fixes the indices that selectName returns, so the branches in fromJson depend
     * on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("can_user_delete_group_feed",
        "can_delete_all_call_data", "can_delete_own_call_data", "feed_access", "has_all_call_data_access",
        "has_own_call_data_access", "id", "status", "tabs")

    /**
     * This primitive adapter is used only for can_user_delete_group_feed, and fromJson rejects a
     * JSON null for that key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "can_user_delete_group_feed")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "can_delete_all_call_data")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "feed_access")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * The reflected default-arguments constructor is looked up on first need and then reused; it
     * is volatile so a lookup stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<GroupDetails>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GroupDetails)"

    override fun fromJson(reader: JsonReader): GroupDetails {
        // This starts at false, but that value only reaches the default-arguments constructor
        // together with a set mask bit, where the declared default true replaces it.
        var can_user_delete_group_feed: Boolean? = false
        var can_delete_all_call_data: Boolean? = null
        var can_delete_own_call_data: Boolean? = null
        var feed_access: List<String>? = null
        var has_all_call_data_access: Boolean? = null
        var has_own_call_data_access: Boolean? = null
        var id: String? = null
        var status: String? = null
        var tabs: List<String>? = null
        // All bits start set, and each defaulted property that is read clears its own bit (0x1,
        // 0x2, 0x4, 0x10, 0x20), while the feed_access bit 0x8 and the higher bits stay set.
        var `mask0`: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null here throws instead of falling back to the default, because
                    // the property is non-null.
                    can_user_delete_group_feed =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("can_user_delete_group_feed",
                            "can_user_delete_group_feed", reader)
                    `mask0` = `mask0` and 0x1.inv()
                }
                1 -> {
                    can_delete_all_call_data = nullableBooleanAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x2.inv()
                }
                2 -> {
                    can_delete_own_call_data = nullableBooleanAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x4.inv()
                }
                3 -> {
                    // feed_access has no default, so no mask bit is cleared, and it stays null
                    // when absent or null.
                    feed_access = nullableListOfStringAdapter.fromJson(reader)
                }
                4 -> {
                    has_all_call_data_access = nullableBooleanAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x10.inv()
                }
                5 -> {
                    has_own_call_data_access = nullableBooleanAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x20.inv()
                }
                6 -> {
                    // A null id throws at once, while an absent id is caught after the loop by
                    // missingProperty.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                7 -> {
                    status = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    tabs = nullableListOfStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor can be used
        if (`mask0` == 0x37.inv()) {
            return GroupDetails(
                can_user_delete_group_feed = can_user_delete_group_feed!!,
                can_delete_all_call_data = can_delete_all_call_data,
                can_delete_own_call_data = can_delete_own_call_data,
                feed_access = feed_access,
                has_all_call_data_access = has_all_call_data_access,
                has_own_call_data_access = has_own_call_data_access,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                status = status,
                tabs = tabs
            )
        } else {
            // The volatile field is read once into a local so that the null check and the later
            // use see the same value.
            val localConstructorRef: Constructor<GroupDetails>? = this.constructorRef
            val localConstructor: Constructor<GroupDetails> = if (localConstructorRef == null) {
                val constructor =
                    GroupDetails::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, List::class.java, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, String::class.java, String::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            } else {
                localConstructorRef
            }
            // Passing mask0 makes the constructor substitute declared defaults for every parameter
            // whose bit is still set, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                can_user_delete_group_feed,
                can_delete_all_call_data,
                can_delete_own_call_data,
                feed_access,
                has_all_call_data_access,
                has_own_call_data_access,
                id ?: throw Util.missingProperty("id", "id", reader),
                status,
                tabs,
                `mask0`,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GroupDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is emitted in the order of options, and null property values are handed to the
        // nullable adapters rather than skipped here.
        writer.beginObject()
        writer.name("can_user_delete_group_feed")
        booleanAdapter.toJson(writer, value_.can_user_delete_group_feed)
        writer.name("can_delete_all_call_data")
        nullableBooleanAdapter.toJson(writer, value_.can_delete_all_call_data)
        writer.name("can_delete_own_call_data")
        nullableBooleanAdapter.toJson(writer, value_.can_delete_own_call_data)
        writer.name("feed_access")
        nullableListOfStringAdapter.toJson(writer, value_.feed_access)
        writer.name("has_all_call_data_access")
        nullableBooleanAdapter.toJson(writer, value_.has_all_call_data_access)
        writer.name("has_own_call_data_access")
        nullableBooleanAdapter.toJson(writer, value_.has_own_call_data_access)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("tabs")
        nullableListOfStringAdapter.toJson(writer, value_.tabs)
        writer.endObject()
    }
}
