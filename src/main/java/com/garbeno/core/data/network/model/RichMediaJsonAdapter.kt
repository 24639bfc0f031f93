/*
 * Maps a JSON object to a RichMedia value and back using Moshi. One options table names all 59
 * recognised keys, and a small set of per-type adapters reads or writes each value. fromJson reads
 * the object key by key into local variables. It then builds RichMedia, and only type is required.
 * toJson writes the same keys in the same fixed order. A JSON null for any other key, or a missing
 * key, simply leaves that field null.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A converter class to map JSON formatted rich media data
 * into the [RichMedia] data class and back.
 *
 */
class RichMediaJsonAdapter(moshi: Moshi) : JsonAdapter<RichMedia>() {
    /**
     * selectName returns a key's position in this list, so the branch numbers in fromJson must
     * follow this exact order. For example, "type" is 0, "title" is 32 and "username" is 58.
     * Inserting a key anywhere but the end shifts every later index, and each of those when
     * branches must then be renumbered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
        "display_name",
        "target_key",
        "channel_key",
        "channel_short_key",
        "hashtag",
        "tag",
        "original_link",
        "area_code",
        "country",
        "display",
        "is_tollfree",
        "label",
        "number",
        "codeblock",
        "access_number",
        "call",
        "dest_room_url",
        "display_access_number",
        "experiments",
        "first_name",
        "flags",
        "invite_id",
        "is_team_admin",
        "line_type",
        "load_endpoint",
        "pin",
        "attrs",
        "description",
        "favicon",
        "image",
        "sitename",
        "title",
        "feed_key",
        "item_rich_media",
        "parent_key",
        "channel_type",
        "sender_key",
        "to_be_added_users",
        "channel_name",
        "contact_key",
        "feed_date",
        "feed_parent_key",
        "inviter_image_url",
        "inviter_name",
        "key",
        "text",
        "category",
        "feed_type",
        "is_meeting_type",
        "mms_type",
        "mms_url",
        "original_text",
        "raw",
        "start",
        "end",
        "id",
        "url",
        "username")

    /**
     * This is the only adapter used for a required field. fromJson treats a null result from it as
     * an error rather than storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

    /**
     * Shared by every plain string field, which is most of the keys. A JSON null comes back as a
     * Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "display_name")

    /**
     * Asks for the boxed Boolean through javaObjectType so a null can be returned. It is shared by
     * is_tollfree, is_team_admin and is_meeting_type.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_tollfree")

    private val nullableMeetingsCallAdapter: JsonAdapter<MeetingsCall?> =
            moshi.adapter(MeetingsCall::class.java, emptySet(), "call")

    /**
     * The same list adapter serves both experiments and flags.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                emptySet(), "experiments")

    /**
     * Shared by invite_id and feed_date. It uses the boxed Long so that null is allowed.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "invite_id")

    private val nullableVcardAttrsAdapter: JsonAdapter<VcardAttrs?> =
            moshi.adapter(VcardAttrs::class.java, emptySet(), "attrs")

    private val nullableMessageLinkDetailsAdapter: JsonAdapter<MessageLinkDetails?> =
            moshi.adapter(MessageLinkDetails::class.java, emptySet(), "item_rich_media")

    /**
     * Builds a List<ChannelInviteUser> type at runtime, because Kotlin generics are erased and
     * Moshi needs the element type.
     */
    private val nullableListOfChannelInviteUserAdapter:
            JsonAdapter<List<ChannelInviteUser>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                ChannelInviteUser::class.java), emptySet(), "to_be_added_users")

    /**
     * Used for both start and end, boxed so that absent or null values stay null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "start")

    /**
     * Expects the reader to sit at the start of an object and leaves it just past the closing
     * brace. Any nested value is handed to its adapter, which consumes the whole value.
     */
    override fun fromJson(reader: JsonReader): RichMedia {
        reader.beginObject()

        // Every local starts as null, so a key that never appears reaches the constructor as null.
        // Only type is checked afterwards.
        var type: String? = null
        var displayName: String? = null
        var targetKey: String? = null
        var channelKey: String? = null
        var channelShortKey: String? = null
        var hashtag: String? = null
        var tag: String? = null
        var originalLink: String? = null
        var areaCode: String? = null
        var country: String? = null
        var display: String? = null
        var isTollFree: Boolean? = null
        var label: String? = null
        var numer: String? = null
        var codeBlock: String? = null
        var accessNumber: String? = null
        var meetingsCall: MeetingsCall? = null
        var destRoomURL: String? = null
        var dispalyAccessNumber: String? = null
        var experiments: List<String>? = null
        var firstName: String? = null
        var flags: List<String>? = null
        var inviteID: Long? = null
        var isTeamAdmin: Boolean? = null
        var lineType: String? = null
        var loadEndPoint: String? = null
        var pin: String? = null
        var attrs: VcardAttrs? = null
        var description: String? = null
        var favicon: String? = null
        var image: String? = null
        var sitename: String? = null
        var title: String? = null
        var feedKye: String? = null
        var itemRichMedia: MessageLinkDetails? = null
        var parentKey: String? = null
        var channelType: String? = null
        var senderKey: String? = null
        var tobeAddedUsers: List<ChannelInviteUser>? = null
        var channelName: String? = null
        var contactKey: String? = null
        var feedDate: Long? = null
        var feedParentKey: String? = null
        var invitedImageURL: String? = null
        var inviterName: String? = null
        var key: String? = null
        var text: String? = null
        var category: String? = null
        var feedType: String? = null
        var isMeetingType: Boolean? = null
        var mmsType: String? = null
        var mmsUrl: String? = null
        var originalText: String? = null
        var raw: String? = null
        var start: Int? = null
        var end: Int? = null
        var id: String? = null
        var url: String? = null
        var username: String? = null

        // Assignment overwrites, so if a key appears twice the last value wins. For example,
        // {"title":"a","title":"b"} gives the title "b".
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit "type": null fails here, whereas a missing type key fails only after
                // the loop. The two cases produce different errors.
                0 -> type = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                1 -> displayName = this.nullableStringAdapter.fromJson(reader)

                2 -> targetKey = this.nullableStringAdapter.fromJson(reader)

                3 -> channelKey = this.nullableStringAdapter.fromJson(reader)

                4 -> channelShortKey = this.nullableStringAdapter.fromJson(reader)

                5 -> hashtag = this.nullableStringAdapter.fromJson(reader)

                6 -> tag = this.nullableStringAdapter.fromJson(reader)

                7 -> originalLink = this.nullableStringAdapter.fromJson(reader)

                8 -> areaCode = this.nullableStringAdapter.fromJson(reader)

                9 -> country = this.nullableStringAdapter.fromJson(reader)

                10 -> display = this.nullableStringAdapter.fromJson(reader)

                11 -> isTollFree = this.nullableBooleanAdapter.fromJson(reader)

                12 -> label = this.nullableStringAdapter.fromJson(reader)

                13 -> numer = this.nullableStringAdapter.fromJson(reader)

                14 -> codeBlock = this.nullableStringAdapter.fromJson(reader)

                15 -> accessNumber = this.nullableStringAdapter.fromJson(reader)

                16 -> meetingsCall = this.nullableMeetingsCallAdapter.fromJson(reader)

                17 -> destRoomURL = this.nullableStringAdapter.fromJson(reader)

                18 -> dispalyAccessNumber = this.nullableStringAdapter.fromJson(reader)

                19 -> experiments = this.nullableListOfStringAdapter.fromJson(reader)

                20 -> firstName = this.nullableStringAdapter.fromJson(reader)

                21 -> flags = this.nullableListOfStringAdapter.fromJson(reader)

                22 -> inviteID = this.nullableLongAdapter.fromJson(reader)

                23 -> isTeamAdmin = this.nullableBooleanAdapter.fromJson(reader)

                24 -> lineType = this.nullableStringAdapter.fromJson(reader)

                25 -> loadEndPoint = this.nullableStringAdapter.fromJson(reader)

                26 -> pin = this.nullableStringAdapter.fromJson(reader)

                27 -> attrs = this.nullableVcardAttrsAdapter.fromJson(reader)

                28 -> description = this.nullableStringAdapter.fromJson(reader)

                29 -> favicon = this.nullableStringAdapter.fromJson(reader)

                30 -> image = this.nullableStringAdapter.fromJson(reader)

                31 -> sitename = this.nullableStringAdapter.fromJson(reader)

                32 -> title = this.nullableStringAdapter.fromJson(reader)

                33 -> feedKye = this.nullableStringAdapter.fromJson(reader)

                34 -> itemRichMedia = this.nullableMessageLinkDetailsAdapter.fromJson(reader)

                35 -> parentKey = this.nullableStringAdapter.fromJson(reader)

                36 -> channelType = this.nullableStringAdapter.fromJson(reader)

                37 -> senderKey = this.nullableStringAdapter.fromJson(reader)

                38 -> tobeAddedUsers = this.nullableListOfChannelInviteUserAdapter.fromJson(reader)

                39 -> channelName = this.nullableStringAdapter.fromJson(reader)

                40 -> contactKey = this.nullableStringAdapter.fromJson(reader)

                41 -> feedDate = this.nullableLongAdapter.fromJson(reader)

                42 -> feedParentKey = this.nullableStringAdapter.fromJson(reader)

                43 -> invitedImageURL = this.nullableStringAdapter.fromJson(reader)

                44 -> inviterName = this.nullableStringAdapter.fromJson(reader)

                45 -> key = this.nullableStringAdapter.fromJson(reader)

                46 -> text = this.nullableStringAdapter.fromJson(reader)

                47 -> category = this.nullableStringAdapter.fromJson(reader)

                48 -> feedType = this.nullableStringAdapter.fromJson(reader)

                49 -> isMeetingType = this.nullableBooleanAdapter.fromJson(reader)

                50 -> mmsType = this.nullableStringAdapter.fromJson(reader)

                51 -> mmsUrl = this.nullableStringAdapter.fromJson(reader)

                52 -> originalText = this.nullableStringAdapter.fromJson(reader)

                53 -> raw = this.nullableStringAdapter.fromJson(reader)

                54 -> start = this.nullableIntAdapter.fromJson(reader)

                55 -> end = this.nullableIntAdapter.fromJson(reader)

                56 -> id = this.nullableStringAdapter.fromJson(reader)

                57 -> url = this.nullableStringAdapter.fromJson(reader)

                58 -> username = this.nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // This must follow the loop, once every name and value inside the object has been
        // consumed. Otherwise endObject would fail on the remaining tokens.
        reader.endObject()

        // The arguments are positional, so they must stay in the same order as RichMedia's
        // constructor parameters. Tracing {"type":"link","title":"x","foo":1}: index 0 sets type,
        // index 32 sets title, and "foo" gives -1 and is skipped. The result has type "link",
        // title "x" and everything else null. Tracing {"title":"x"} instead leaves type null, so
        // the call throws missingProperty.
        return type?.let { itType ->
            RichMedia(itType, displayName, targetKey, channelKey, channelShortKey,
                hashtag,
                tag, originalLink, areaCode, country, display, isTollFree, label, numer, codeBlock,
                accessNumber, meetingsCall,
                destRoomURL, dispalyAccessNumber, experiments, firstName, flags, inviteID,
                isTeamAdmin, lineType, loadEndPoint, pin, attrs, description, favicon, image,
                sitename, title, feedKye,
                itemRichMedia, parentKey, channelType, senderKey, tobeAddedUsers, channelName,
                contactKey, feedDate, feedParentKey, invitedImageURL, inviterName, key, text,
                category, feedType, isMeetingType, mmsType, mmsUrl, originalText, raw, start,
                end, id, url, username)
        } ?: throw Util.missingProperty("type", "type", reader)
    }

    /**
     * Writes the same 59 keys in the same order as the options table, so the output can be read
     * back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: RichMedia?) {

        // This adapter never writes a top-level JSON null itself. Callers that hold a nullable
        // RichMedia must use the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A name is written for every field. With a JsonWriter whose serializeNulls is off, names
        // whose value is null are dropped. With it on, they appear as null.
        writer.beginObject()
        writer.name("type")

        // type is non-null on RichMedia, so it is always written as a string.
        this.stringAdapter.toJson(writer, value_.type)

        writer.name("display_name")
        this.nullableStringAdapter.toJson(writer, value_.display_name)

        writer.name("target_key")
        this.nullableStringAdapter.toJson(writer, value_.target_key)

        writer.name("channel_key")
        this.nullableStringAdapter.toJson(writer, value_.channel_key)

        writer.name("channel_short_key")
        this.nullableStringAdapter.toJson(writer, value_.channel_short_key)

        writer.name("hashtag")
        this.nullableStringAdapter.toJson(writer, value_.hashtag)

        writer.name("tag")
        this.nullableStringAdapter.toJson(writer, value_.tag)

        writer.name("original_link")
        this.nullableStringAdapter.toJson(writer, value_.original_link)

        writer.name("area_code")
        this.nullableStringAdapter.toJson(writer, value_.area_code)

        writer.name("country")
        this.nullableStringAdapter.toJson(writer, value_.country)

        writer.name("display")
        this.nullableStringAdapter.toJson(writer, value_.display)

        writer.name("is_tollfree")
        this.nullableBooleanAdapter.toJson(writer, value_.is_tollfree)

        writer.name("label")
        this.nullableStringAdapter.toJson(writer, value_.label)

        writer.name("number")
        this.nullableStringAdapter.toJson(writer, value_.number)

        writer.name("codeblock")
        this.nullableStringAdapter.toJson(writer, value_.codeblock)

        writer.name("access_number")
        this.nullableStringAdapter.toJson(writer, value_.access_number)

        writer.name("call")
        this.nullableMeetingsCallAdapter.toJson(writer, value_.call)

        writer.name("dest_room_url")
        this.nullableStringAdapter.toJson(writer, value_.dest_room_url)

        writer.name("display_access_number")
        this.nullableStringAdapter.toJson(writer, value_.display_access_number)

        writer.name("experiments")
        this.nullableListOfStringAdapter.toJson(writer, value_.experiments)

        writer.name("first_name")
        this.nullableStringAdapter.toJson(writer, value_.first_name)

        writer.name("flags")
        this.nullableListOfStringAdapter.toJson(writer, value_.flags)

        writer.name("invite_id")
        this.nullableLongAdapter.toJson(writer, value_.invite_id)

        writer.name("is_team_admin")
        this.nullableBooleanAdapter.toJson(writer, value_.is_team_admin)

        writer.name("line_type")
        this.nullableStringAdapter.toJson(writer, value_.line_type)

        writer.name("load_endpoint")
        this.nullableStringAdapter.toJson(writer, value_.load_endpoint)

        writer.name("pin")
        this.nullableStringAdapter.toJson(writer, value_.pin)

        writer.name("attrs")
        this.nullableVcardAttrsAdapter.toJson(writer, value_.attrs)

        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)

        writer.name("favicon")
        this.nullableStringAdapter.toJson(writer, value_.favicon)

        writer.name("image")
        this.nullableStringAdapter.toJson(writer, value_.image)

        writer.name("sitename")
        this.nullableStringAdapter.toJson(writer, value_.sitename)

        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)

        writer.name("feed_key")
        this.nullableStringAdapter.toJson(writer, value_.feed_key)

        writer.name("item_rich_media")
        this.nullableMessageLinkDetailsAdapter.toJson(writer, value_.item_rich_media)

        writer.name("parent_key")
        this.nullableStringAdapter.toJson(writer, value_.parent_key)

        writer.name("channel_type")
        this.nullableStringAdapter.toJson(writer, value_.channel_type)

        writer.name("sender_key")
        this.nullableStringAdapter.toJson(writer, value_.sender_key)

        writer.name("to_be_added_users")
        this.nullableListOfChannelInviteUserAdapter.toJson(writer, value_.to_be_added_users)

        writer.name("channel_name")
        this.nullableStringAdapter.toJson(writer, value_.channel_name)

        writer.name("contact_key")
        this.nullableStringAdapter.toJson(writer, value_.contact_key)

        writer.name("feed_date")
        this.nullableLongAdapter.toJson(writer, value_.feed_date)

        writer.name("feed_parent_key")
        this.nullableStringAdapter.toJson(writer, value_.feed_parent_key)

        writer.name("inviter_image_url")
        this.nullableStringAdapter.toJson(writer, value_.inviter_image_url)

        writer.name("inviter_name")
        this.nullableStringAdapter.toJson(writer, value_.inviter_name)

        writer.name("key")
        this.nullableStringAdapter.toJson(writer, value_.key)

        writer.name("text")
        this.nullableStringAdapter.toJson(writer, value_.text)

        writer.name("category")
        this.nullableStringAdapter.toJson(writer, value_.category)

        writer.name("feed_type")
        this.nullableStringAdapter.toJson(writer, value_.feed_type)

        writer.name("is_meeting_type")
        this.nullableBooleanAdapter.toJson(writer, value_.is_meeting_type)

        writer.name("mms_type")
        this.nullableStringAdapter.toJson(writer, value_.mms_type)

        writer.name("mms_url")
        this.nullableStringAdapter.toJson(writer, value_.mms_url)

        writer.name("original_text")
        this.nullableStringAdapter.toJson(writer, value_.original_text)

        writer.name("raw")
        this.nullableStringAdapter.toJson(writer, value_.raw)

        writer.name("start")
        this.nullableIntAdapter.toJson(writer, value_.start)

        writer.name("end")
        this.nullableIntAdapter.toJson(writer, value_.end)

        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)

        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)

        writer.name("username")
        this.nullableStringAdapter.toJson(writer, value_.username)

        // Closes the object opened by beginObject above. The two calls must stay paired, or the
        // writer reports a nesting error.
        writer.endObject()
    }

    /**
     * Gives a readable label naming the target class, which is useful when adapters are logged or
     * inspected.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${RichMedia::class.java.simpleName})"
}
