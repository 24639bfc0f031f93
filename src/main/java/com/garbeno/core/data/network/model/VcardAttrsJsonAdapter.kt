/*
 * Reads and writes VcardAttrs as a JSON object with seven optional list members. Each list is
 * handed to a Moshi list adapter obtained once at construction. fromJson walks the object key by
 * key, matches names against options by index, and builds the model only after the whole object is
 * consumed. toJson emits the same seven keys in a fixed order. Unknown keys are skipped, so they
 * are lost on a round trip.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("LongLine")
class VcardAttrsJsonAdapter(moshi: Moshi) : JsonAdapter<VcardAttrs>() {
    /**
     * Positions here must match the when branches in fromJson, from 0 for avatar to 6 for url.
     * Reordering these strings without the branches would put lists into the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("avatar", "email", "fn", "tel", "org", "title", "url")

    /**
     * The third argument names the Kotlin property for Moshi's lookup diagnostics; the same
     * pattern repeats for every list adapter below.
     */
    private val nullableListOfVcardAvatarAdapter: JsonAdapter<List<VcardAvatar>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                VcardAvatar::class.java,
            ),
            emptySet(),
            "avatars",
        )

    private val nullableListOfVcardEmailAdapter: JsonAdapter<List<VcardEmail>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                VcardEmail::class.java,
            ),
            emptySet(),
            "emails",
        )

    private val nullableListOfVcardNameAdapter: JsonAdapter<List<VcardName>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                VcardName::class.java,
            ),
            emptySet(),
            "name",
        )

    private val nullableListOfVcardPhoneNumberAdapter: JsonAdapter<List<VcardPhoneNumber>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                VcardPhoneNumber::class.java,
            ),
            emptySet(),
            "phoneNumbers",
        )

    private val nullableListOfVcardOrgAdapter: JsonAdapter<List<VcardOrg>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                VcardOrg::class.java,
            ),
            emptySet(),
            "orgs",
        )

    private val nullableListOfVcardOrgTitleAdapter: JsonAdapter<List<VcardOrgTitle>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                VcardOrgTitle::class.java,
            ),
            emptySet(),
            "orgTitles",
        )

    private val nullableListOfVcardUrlAdapter: JsonAdapter<List<VcardUrl>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                VcardUrl::class.java,
            ),
            emptySet(),
            "urls",
        )

    /**
     * Every local starts null, so a key absent from the JSON leaves its property null, and a key
     * seen twice keeps its later value. Example: an object with fn holding one entry plus an
     * unknown key x sets only fn, skips x through the -1 branch, and returns six null lists.
     */
    override fun fromJson(reader: JsonReader): VcardAttrs {
        var avatar: List<VcardAvatar>? = null
        var email: List<VcardEmail>? = null
        var fn: List<VcardName>? = null
        var tel: List<VcardPhoneNumber>? = null
        var org: List<VcardOrg>? = null
        var title: List<VcardOrgTitle>? = null
        var url: List<VcardUrl>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // No null check follows, unlike the single-value adapters, so whatever the
                    // list adapter returns is stored as is.
                    avatar = nullableListOfVcardAvatarAdapter.fromJson(reader)
                }

                1 -> {
                    email = nullableListOfVcardEmailAdapter.fromJson(reader)
                }

                2 -> {
                    fn = nullableListOfVcardNameAdapter.fromJson(reader)
                }

                3 -> {
                    tel = nullableListOfVcardPhoneNumberAdapter.fromJson(reader)
                }

                4 -> {
                    org = nullableListOfVcardOrgAdapter.fromJson(reader)
                }

                5 -> {
                    title = nullableListOfVcardOrgTitleAdapter.fromJson(reader)
                }

                6 -> {
                    url = nullableListOfVcardUrlAdapter.fromJson(reader)
                }

                -1 -> {
                    // Both the name and its value must be consumed; skipping only the name would
                    // leave the reader on a value where the next name is expected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Balances beginObject so the caller's reader is left just past this object.
        reader.endObject()
        return VcardAttrs(
            avatars = avatar,
            emails = email,
            name = fn,
            phoneNumbers = tel,
            orgs = org,
            orgTitles = title,
            urls = url,
        )
    }

    override fun toJson(writer: JsonWriter, value: VcardAttrs?) {
        // Nullability is left to a nullSafe wrapper around this adapter, so the object shape
        // written below stays fixed.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        // All seven names are written even when a list is null. With Moshi's default
        // serializeNulls off, the writer drops a name whose value is null, so such keys vanish
        // from the output.
        writer.name("avatar")
        nullableListOfVcardAvatarAdapter.toJson(writer, value.avatars)
        writer.name("email")
        nullableListOfVcardEmailAdapter.toJson(writer, value.emails)
        writer.name("fn")
        nullableListOfVcardNameAdapter.toJson(writer, value.name)
        writer.name("tel")
        nullableListOfVcardPhoneNumberAdapter.toJson(writer, value.phoneNumbers)
        writer.name("org")
        nullableListOfVcardOrgAdapter.toJson(writer, value.orgs)
        writer.name("title")
        nullableListOfVcardOrgTitleAdapter.toJson(writer, value.orgTitles)
        writer.name("url")
        nullableListOfVcardUrlAdapter.toJson(writer, value.urls)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed while debugging.
     */
    override fun toString(): String = "GeneratedJsonAdapter(VcardAttrs)"
}
