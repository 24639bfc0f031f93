/*
 * Converts ChannelMember objects to and from JSON objects with Moshi. fromJson walks the object's
 * keys once and matches each against the options table. It hands each value to one of the per-type
 * delegate adapters built from the shared Moshi instance. It then builds the result with the
 * primary constructor, or, when some defaulted properties were absent, with a synthetic
 * constructor found by reflection and cached in constructorRef. A bit mask records which of the
 * four defaulted properties were read, and toJson writes every property back under the same key
 * names through the same delegates.
 */
package com.garbeno.core.data.network.model

import text.StringBuilders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for the [ChannelMember] class.
 */

class ChannelMemberJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelMember>() {
    /**
     * Key names in the order that fromJson's when-branches expect: selectName returns the index
     * into this list, so reordering entries without renumbering the branches would map values to
     * the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channel", "channel_short_key", "count", "date_accessed",
        "date_modified", "favorite", "id", "is_muted", "member", "member_key",
        "notify", "recent_mention_keys", "unread"
    )

    private val nullableChannelAdapter: JsonAdapter<Channel?> = moshi.adapter(
        Channel::class.java, emptySet(), "channel"
    )

    /**
     * One non-null String delegate is reused for channel_short_key, id, member_key and notify.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "channel_short_key"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "count"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "date_accessed"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "favorite"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "is_muted"
    )

    private val nullableMemberAdapter: JsonAdapter<Member?> = moshi.adapter(
        Member::class.java, emptySet(),
        "member"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "recent_mention_keys"
    )

    @Volatile
    private var constructorRef: Constructor<ChannelMember>? = null
    /**
     * The 35 passed first equals the length of the label string: 21 characters of prefix, 13 of
     * ChannelMember and one closing parenthesis.
     */
    override fun toString(): String =
        StringBuilders.build(35, "GeneratedJsonAdapter(ChannelMember)", "toString(...)")

    override fun fromJson(reader: JsonReader): ChannelMember {
        reader.beginObject()
        // Starts with every bit set. Bits 3, 4, 10 and 11 match the constructor parameter
        // positions of date_accessed, date_modified, notify and recent_mention_keys, and each is
        // cleared as its key is read. A bit still set means that parameter's default should be
        // used.
        var mask = -1
        var channel: Channel? = null
        var channelShortKey: String? = null
        var count: Int? = null
        // Both longs start at zero only as placeholders: if a key never appears, its mask bit
        // stays set and the constructor ignores the value passed here.
        var dateAccessedL = 0L
        var dateModifiedL = dateAccessedL
        var favorite: Boolean? = null
        var id: String? = null
        var isMuted: Boolean? = null
        var member: Member? = null
        var memberKey: String? = null
        var notify: String? = null
        var recentMentionKeys: List<String>? = null
        var unread: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside options come back as -1, and the name is skipped together with
                    // its whole value, so unexpected keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> channel = nullableChannelAdapter.fromJson(reader)
                // A JSON null for a non-null property fails at once with unexpectedNull, while an
                // absent key is caught after the loop by missingProperty.
                1 -> channelShortKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "channel_short_key",
                    "channel_short_key", reader
                )

                2 -> count = nullableIntAdapter.fromJson(reader)
                3 -> {
                    dateAccessedL = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "date_accessed", "date_accessed",
                        reader
                    )
                    // 0x8 is bit 3, so clearing it tells the synthetic constructor that
                    // date_accessed was supplied.
                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    dateModifiedL = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "date_modified", "date_modified",
                        reader
                    )
                    mask = mask and 0x00000010.inv()
                }

                5 -> favorite = nullableBooleanAdapter.fromJson(reader)
                6 -> id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                7 -> isMuted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "is_muted", "is_muted", reader
                )

                8 -> member = nullableMemberAdapter.fromJson(reader)
                9 -> memberKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "member_key", "member_key", reader
                )

                10 -> {
                    notify = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "notify", "notify",
                        reader
                    )
                    mask = mask and 0x00000400.inv()
                }

                11 -> {
                    recentMentionKeys = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "recent_mention_keys",
                        "recent_mention_keys", reader
                    )
                    mask = mask and 0x00000800.inv()
                }

                12 -> {
                    unread = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xc18 = 0x8 | 0x10 | 0x400 | 0x800, so this holds only when all four defaulted keys were
        // present and no default is needed. The unchecked casts of notify and recentMentionKeys
        // below rely on that.
        if (mask == 0x00000c18.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChannelMember(
                channel = channel,
                channel_short_key = channelShortKey ?: throw Util.missingProperty(
                    "channel_short_key", "channel_short_key", reader
                ),
                count = count,
                date_accessed = dateAccessedL,
                date_modified = dateModifiedL,
                favorite = favorite,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                is_muted = isMuted ?: throw Util.missingProperty("is_muted", "is_muted", reader),
                member = member,
                member_key = memberKey ?: throw Util.missingProperty("member_key", "member_key", reader),
                notify = notify as String,
                recent_mention_keys = recentMentionKeys as List<String>,
                unread = unread
            )
        } else {
            // Reflectively invoke the synthetic constructor with all parameters
            val localConstructor: Constructor<ChannelMember> = this.constructorRef
                ?: ChannelMember::class.java.getDeclaredConstructor(
                    Channel::class.java, String::class.java,
                    Int::class.javaObjectType,
                    Long::class.java, Long::class.java,
                    Boolean::class.javaObjectType, String::class.java, Boolean::class.java,
                    Member::class.java, String::class.java, String::class.java,
                    List::class.java, Int::class.javaObjectType, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The constructor looked up above takes the thirteen properties, then the Int mask,
            // then a DefaultConstructorMarker that is passed as null. For example, with only
            // notify missing, bit 10 (0x400) is still set, and the constructor supplies notify's
            // default while taking the other values as given.
            return localConstructor.newInstance(
                channel,
                channelShortKey ?: throw Util.missingProperty(
                    "channel_short_key",
                    "channel_short_key", reader
                ),
                count,
                dateAccessedL,
                dateModifiedL,
                favorite,
                id ?: throw Util.missingProperty("id", "id", reader),
                isMuted ?: throw Util.missingProperty("is_muted", "is_muted", reader),
                member,
                memberKey ?: throw Util.missingProperty("member_key", "member_key", reader),
                notify,
                recentMentionKeys,
                unread,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChannelMember?) {
        // Only non-null values are accepted; wrapping the adapter with nullSafe() handles null
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order and spelling as the options table, including
        // properties whose value is null, each through the delegate that reads it.
        writer.beginObject()
        writer.name("channel")
        nullableChannelAdapter.toJson(writer, value_.channel)
        writer.name("channel_short_key")
        stringAdapter.toJson(writer, value_.channel_short_key)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("date_accessed")
        longAdapter.toJson(writer, value_.date_accessed)
        writer.name("date_modified")
        longAdapter.toJson(writer, value_.date_modified)
        writer.name("favorite")
        nullableBooleanAdapter.toJson(writer, value_.favorite)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("is_muted")
        booleanAdapter.toJson(writer, value_.is_muted)
        writer.name("member")
        nullableMemberAdapter.toJson(writer, value_.member)
        writer.name("member_key")
        stringAdapter.toJson(writer, value_.member_key)
        writer.name("notify")
        stringAdapter.toJson(writer, value_.notify)
        writer.name("recent_mention_keys")
        listOfStringAdapter.toJson(writer, value_.recent_mention_keys)
        writer.name("unread")
        nullableIntAdapter.toJson(writer, value_.unread)
        writer.endObject()
    }
}
