/*
 * Converts RichMedia objects to and from JSON objects through Moshi. The constructor resolves one
 * delegate adapter for each distinct property type. fromJson walks the object's keys, matches each
 * one against a fixed table of names and sends its value through the matching delegate into a
 * local variable. Once the object closes, it builds RichMedia with named arguments. toJson writes
 * every property in a fixed order under the same key names. Only "type" is required: a JSON null
 * for it, or its absence, fails the read, while every other property stays null when missing and
 * unknown keys are skipped.
 */
package com.garbeno.core.data.store.model

import com.garbeno.core.domain.model.ChannelPrivacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * Instances are built from one Moshi instance. Every delegate adapter below is resolved in the
 * constructor, so if Moshi can't supply an adapter for a nested type such as VcardAttrs,
 * construction fails rather than the first read.
 */
class RichMediaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RichMedia>() {
    /**
     * A name's position in this table is its index: selectName returns that number, and the when
     * in fromJson branches on it, so "accessNumber" is 0 and "type" is 56. Inserting a name shifts
     * every later index, so each later branch must be renumbered to match. Names match exactly, so
     * a key spelled "Type" is not found.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessNumber", "areaCode", "attrs",
        "meetingsCall", "category", "channelInviteUsers", "channelKey", "channelName",
        "channelPrivacy", "channelShortKey", "codeBlock", "contactKey", "country",
        "description", "destRoomUrl", "display", "displayAccessNumber", "displayName",
        "end", "experiments", "favicon", "feedDate", "feedKey", "feedParentKey", "feedType",
        "firstName", "flags", "hashtag", "id", "image", "inviteId", "inviterImageUrl",
        "inviterName", "isMeetingType", "isTeamAdmin", "isTollFree", "key", "label",
        "lineType", "loadEndpoint", "messageLinkDetails", "mmsType", "mmsUrl", "number",
        "originalLink", "originalText", "parentKey", "pin", "raw", "senderKey", "sitename",
        "start", "tag", "targetKey", "text", "title", "type", "url", "username")

    /**
     * One adapter serves every nullable String property. The "accessNumber" argument only labels a
     * field in Moshi's error message if the lookup fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accessNumber")

    private val nullableVcardAttrsAdapter: JsonAdapter<VcardAttrs?> = moshi.adapter(VcardAttrs::class.java,
        emptySet(), "attrs")

    private val nullableMeetingsCallAdapter: JsonAdapter<MeetingsCall?> =
        moshi.adapter(MeetingsCall::class.java, emptySet(), "meetingsCall")

    /**
     * Types.newParameterizedType keeps the element type, so list items are read as
     * ChannelInviteUser objects rather than as untyped maps.
     */
    private val nullableListOfChannelInviteUserAdapter: JsonAdapter<List<ChannelInviteUser>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        ChannelInviteUser::class.java), emptySet(), "channelInviteUsers")

    private val nullableChannelPrivacyAdapter: JsonAdapter<ChannelPrivacy?> =
        moshi.adapter(ChannelPrivacy::class.java, emptySet(), "channelPrivacy")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null. The same adapter
     * reads both "end" and "start".
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "end")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "experiments")

    /**
     * Shared by "feedDate" and "inviteId". A number that is not a whole value in Long range fails
     * the read.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "feedDate")

    /**
     * Shared by isMeetingType, isTeamAdmin and isTollFree; JSON true or false becomes the boxed
     * value.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isMeetingType")

    private val nullableMessageLinkDetailsAdapter: JsonAdapter<MessageLinkDetails?> =
        moshi.adapter(MessageLinkDetails::class.java, emptySet(), "messageLinkDetails")

    /**
     * Although its type is non-null, this adapter still returns null for a JSON null, which is why
     * fromJson checks its result for "type".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * The capacity 31 equals the length of the appended text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(RichMedia)") }

    /**
     * Expects the reader to be positioned at a JSON object, and beginObject fails on any other
     * token. Each key found overwrites its local, so a repeated key keeps its last value. Keys
     * that never appear leave their property null, except "type", which must appear with a
     * non-null string.
     */
    override fun fromJson(reader: JsonReader): RichMedia {
        reader.beginObject()

        // Every local starts null, so after the loop null means the key was absent or held JSON
        // null. The two cases are not told apart for optional fields.
        var accessNumber: String? = null
        var areaCode: String? = null
        var attrs: VcardAttrs? = null
        var meetingsCall: MeetingsCall? = null
        var category: String? = null
        var channelInviteUsers: List<ChannelInviteUser>? = null
        var channelKey: String? = null
        var channelName: String? = null
        var channelPrivacy: ChannelPrivacy? = null
        var channelShortKey: String? = null
        var codeBlock: String? = null
        var contactKey: String? = null
        var country: String? = null
        var description: String? = null
        var destRoomUrl: String? = null
        var display: String? = null
        var displayAccessNumber: String? = null
        var displayName: String? = null
        var end: Int? = null
        var experiments: List<String>? = null
        var favicon: String? = null
        var feedDate: Long? = null
        var feedKey: String? = null
        var feedParentKey: String? = null
        var feedType: String? = null
        var firstName: String? = null
        var flags: List<String>? = null
        var hashtag: String? = null
        var id: String? = null
        var image: String? = null
        var inviteId: Long? = null
        var inviterImageUrl: String? = null
        var inviterName: String? = null
        var isMeetingType: Boolean? = null
        var isTeamAdmin: Boolean? = null
        var isTollFree: Boolean? = null
        var key: String? = null
        var label: String? = null
        var lineType: String? = null
        var loadEndpoint: String? = null
        var messageLinkDetails: MessageLinkDetails? = null
        var mmsType: String? = null
        var mmsUrl: String? = null
        var number: String? = null
        var originalLink: String? = null
        var originalText: String? = null
        var parentKey: String? = null
        var pin: String? = null
        var raw: String? = null
        var senderKey: String? = null
        var sitename: String? = null
        var start: Int? = null
        var tag: String? = null
        var targetKey: String? = null
        var text: String? = null
        var title: String? = null
        var type: String? = null
        var url: String? = null
        var username: String? = null

        // hasNext turns false at this object's closing brace, so the loop reads exactly one level
        // of keys. The delegate adapters consume nested objects and arrays whole.
        while (reader.hasNext()) {
            // selectName consumes the key when it matches a table entry and returns its index. On
            // no match it returns -1 and leaves the key unread.
            when (reader.selectName(options)) {
                0 -> accessNumber = nullableStringAdapter.fromJson(reader)
                1 -> areaCode = nullableStringAdapter.fromJson(reader)
                2 -> attrs = nullableVcardAttrsAdapter.fromJson(reader)
                3 -> meetingsCall = nullableMeetingsCallAdapter.fromJson(reader)
                4 -> category = nullableStringAdapter.fromJson(reader)
                5 -> channelInviteUsers = nullableListOfChannelInviteUserAdapter.fromJson(reader)
                6 -> channelKey = nullableStringAdapter.fromJson(reader)
                7 -> channelName = nullableStringAdapter.fromJson(reader)
                8 -> channelPrivacy = nullableChannelPrivacyAdapter.fromJson(reader)
                9 -> channelShortKey = nullableStringAdapter.fromJson(reader)
                10 -> codeBlock = nullableStringAdapter.fromJson(reader)
                11 -> contactKey = nullableStringAdapter.fromJson(reader)
                12 -> country = nullableStringAdapter.fromJson(reader)
                13 -> description = nullableStringAdapter.fromJson(reader)
                14 -> destRoomUrl = nullableStringAdapter.fromJson(reader)
                15 -> display = nullableStringAdapter.fromJson(reader)
                16 -> displayAccessNumber = nullableStringAdapter.fromJson(reader)
                17 -> displayName = nullableStringAdapter.fromJson(reader)
                // Example: {"end": 12} sets end to 12, while {"end": 1.5} fails the read, since
                // the Int adapter only takes whole numbers in Int range.
                18 -> end = nullableIntAdapter.fromJson(reader)
                19 -> experiments = nullableListOfStringAdapter.fromJson(reader)
                20 -> favicon = nullableStringAdapter.fromJson(reader)
                21 -> feedDate = nullableLongAdapter.fromJson(reader)
                22 -> feedKey = nullableStringAdapter.fromJson(reader)
                23 -> feedParentKey = nullableStringAdapter.fromJson(reader)
                24 -> feedType = nullableStringAdapter.fromJson(reader)
                25 -> firstName = nullableStringAdapter.fromJson(reader)
                26 -> flags = nullableListOfStringAdapter.fromJson(reader)
                27 -> hashtag = nullableStringAdapter.fromJson(reader)
                28 -> id = nullableStringAdapter.fromJson(reader)
                29 -> image = nullableStringAdapter.fromJson(reader)
                30 -> inviteId = nullableLongAdapter.fromJson(reader)
                31 -> inviterImageUrl = nullableStringAdapter.fromJson(reader)
                32 -> inviterName = nullableStringAdapter.fromJson(reader)
                33 -> isMeetingType = nullableBooleanAdapter.fromJson(reader)
                34 -> isTeamAdmin = nullableBooleanAdapter.fromJson(reader)
                35 -> isTollFree = nullableBooleanAdapter.fromJson(reader)
                36 -> key = nullableStringAdapter.fromJson(reader)
                37 -> label = nullableStringAdapter.fromJson(reader)
                38 -> lineType = nullableStringAdapter.fromJson(reader)
                39 -> loadEndpoint = nullableStringAdapter.fromJson(reader)
                40 -> messageLinkDetails = nullableMessageLinkDetailsAdapter.fromJson(reader)
                41 -> mmsType = nullableStringAdapter.fromJson(reader)
                42 -> mmsUrl = nullableStringAdapter.fromJson(reader)
                43 -> number = nullableStringAdapter.fromJson(reader)
                44 -> originalLink = nullableStringAdapter.fromJson(reader)
                45 -> originalText = nullableStringAdapter.fromJson(reader)
                46 -> parentKey = nullableStringAdapter.fromJson(reader)
                47 -> pin = nullableStringAdapter.fromJson(reader)
                48 -> raw = nullableStringAdapter.fromJson(reader)
                49 -> senderKey = nullableStringAdapter.fromJson(reader)
                50 -> sitename = nullableStringAdapter.fromJson(reader)
                51 -> start = nullableIntAdapter.fromJson(reader)
                52 -> tag = nullableStringAdapter.fromJson(reader)
                53 -> targetKey = nullableStringAdapter.fromJson(reader)
                54 -> text = nullableStringAdapter.fromJson(reader)
                55 -> title = nullableStringAdapter.fromJson(reader)
                // Only "type" is checked here. A present key holding JSON null is rejected at
                // once, before the rest of the object is read.
                56 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type",
                            reader)
                    }
                }
                57 -> url = nullableStringAdapter.fromJson(reader)
                58 -> username = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // For -1 the unmatched key is still pending, so the name must be skipped
                    // before its value. skipValue drops the whole value, including any nested
                    // object or array. Example: {"extra": {"a": 1}} is passed over and leaves
                    // every local unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so a caller reading an enclosing array or object continues
        // from the next token.
        reader.endObject()
        // Covers the case where "type" never appeared, since the check inside the loop only fires
        // for an explicit null.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }

        // Named arguments keep this mapping independent of the constructor's parameter order. The
        // check above smart-casts type to non-null.
        return RichMedia(accessNumber = accessNumber, areaCode = areaCode,
            attrs = attrs, meetingsCall = meetingsCall, category = category,
            channelInviteUsers = channelInviteUsers, channelKey = channelKey,
            channelName = channelName, channelPrivacy = channelPrivacy,
            channelShortKey = channelShortKey, codeBlock = codeBlock,
            contactKey = contactKey, country = country, description = description,
            destRoomUrl = destRoomUrl, display = display, displayAccessNumber = displayAccessNumber,
            displayName = displayName, end = end, experiments = experiments,
            favicon = favicon, feedDate = feedDate, feedKey = feedKey,
            feedParentKey = feedParentKey, feedType = feedType, firstName = firstName,
            flags = flags, hashtag = hashtag, id = id, image = image,
            inviteId = inviteId, inviterImageUrl = inviterImageUrl,
            inviterName = inviterName, isMeetingType = isMeetingType, isTeamAdmin = isTeamAdmin,
            isTollFree = isTollFree, key = key, label = label, lineType = lineType,
            loadEndpoint = loadEndpoint, messageLinkDetails = messageLinkDetails,
            mmsType = mmsType, mmsUrl = mmsUrl, number = number, originalLink = originalLink,
            originalText = originalText, parentKey = parentKey, pin = pin, raw = raw,
            senderKey = senderKey, sitename = sitename, start = start, tag = tag,
            targetKey = targetKey, text = text, title = title, type = type, url = url,
            username = username)
    }

    /**
     * Writes one JSON object. A null value is rejected rather than written as JSON null, so
     * callers who need null output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RichMedia?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap " +
                "in .nullSafe() to write nullable values.")

        // Every property is written under the same key that fromJson reads, so this output reads
        // back through fromJson. Null properties go through the nullable adapters as JSON null,
        // and the writer's serializeNulls setting decides whether those keys appear at all.
        writer.beginObject()
        writer.name("accessNumber")
        nullableStringAdapter.toJson(writer, value_.accessNumber)
        writer.name("areaCode")
        nullableStringAdapter.toJson(writer, value_.areaCode)
        writer.name("attrs")
        nullableVcardAttrsAdapter.toJson(writer, value_.attrs)
        writer.name("meetingsCall")
        nullableMeetingsCallAdapter.toJson(writer, value_.meetingsCall)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("channelInviteUsers")
        nullableListOfChannelInviteUserAdapter.toJson(writer, value_.channelInviteUsers)
        writer.name("channelKey")
        nullableStringAdapter.toJson(writer, value_.channelKey)
        writer.name("channelName")
        nullableStringAdapter.toJson(writer, value_.channelName)
        writer.name("channelPrivacy")
        nullableChannelPrivacyAdapter.toJson(writer, value_.channelPrivacy)
        writer.name("channelShortKey")
        nullableStringAdapter.toJson(writer, value_.channelShortKey)
        writer.name("codeBlock")
        nullableStringAdapter.toJson(writer, value_.codeBlock)
        writer.name("contactKey")
        nullableStringAdapter.toJson(writer, value_.contactKey)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("destRoomUrl")
        nullableStringAdapter.toJson(writer, value_.destRoomUrl)
        writer.name("display")
        nullableStringAdapter.toJson(writer, value_.display)
        writer.name("displayAccessNumber")
        nullableStringAdapter.toJson(writer, value_.displayAccessNumber)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("end")
        nullableIntAdapter.toJson(writer, value_.end)
        writer.name("experiments")
        nullableListOfStringAdapter.toJson(writer, value_.experiments)
        writer.name("favicon")
        nullableStringAdapter.toJson(writer, value_.favicon)
        writer.name("feedDate")
        nullableLongAdapter.toJson(writer, value_.feedDate)
        writer.name("feedKey")
        nullableStringAdapter.toJson(writer, value_.feedKey)
        writer.name("feedParentKey")
        nullableStringAdapter.toJson(writer, value_.feedParentKey)
        writer.name("feedType")
        nullableStringAdapter.toJson(writer, value_.feedType)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("flags")
        nullableListOfStringAdapter.toJson(writer, value_.flags)
        writer.name("hashtag")
        nullableStringAdapter.toJson(writer, value_.hashtag)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("inviteId")
        nullableLongAdapter.toJson(writer, value_.inviteId)
        writer.name("inviterImageUrl")
        nullableStringAdapter.toJson(writer, value_.inviterImageUrl)
        writer.name("inviterName")
        nullableStringAdapter.toJson(writer, value_.inviterName)
        writer.name("isMeetingType")
        nullableBooleanAdapter.toJson(writer, value_.isMeetingType)
        writer.name("isTeamAdmin")
        nullableBooleanAdapter.toJson(writer, value_.isTeamAdmin)
        writer.name("isTollFree")
        nullableBooleanAdapter.toJson(writer, value_.isTollFree)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("lineType")
        nullableStringAdapter.toJson(writer, value_.lineType)
        writer.name("loadEndpoint")
        nullableStringAdapter.toJson(writer, value_.loadEndpoint)
        writer.name("messageLinkDetails")
        nullableMessageLinkDetailsAdapter.toJson(writer, value_.messageLinkDetails)
        writer.name("mmsType")
        nullableStringAdapter.toJson(writer, value_.mmsType)
        writer.name("mmsUrl")
        nullableStringAdapter.toJson(writer, value_.mmsUrl)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.name("originalLink")
        nullableStringAdapter.toJson(writer, value_.originalLink)
        writer.name("originalText")
        nullableStringAdapter.toJson(writer, value_.originalText)
        writer.name("parentKey")
        nullableStringAdapter.toJson(writer, value_.parentKey)
        writer.name("pin")
        nullableStringAdapter.toJson(writer, value_.pin)
        writer.name("raw")
        nullableStringAdapter.toJson(writer, value_.raw)
        writer.name("senderKey")
        nullableStringAdapter.toJson(writer, value_.senderKey)
        writer.name("sitename")
        nullableStringAdapter.toJson(writer, value_.sitename)
        writer.name("start")
        nullableIntAdapter.toJson(writer, value_.start)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)
        writer.name("targetKey")
        nullableStringAdapter.toJson(writer, value_.targetKey)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        // Because "type" is required on read, it is the one key here written through the non-null
        // String adapter.
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        // Closes the object opened above; without it the output is not a complete JSON object.
        writer.endObject()
    }
}
