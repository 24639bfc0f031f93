/*
 * Converts VcardAttrs to and from a JSON object with seven optional list fields, each handled by a
 * list adapter taken once from the Moshi instance given to the constructor. Reading matches each
 * key against options by index, hands its value to the matching list adapter, and builds
 * VcardAttrs only after the whole object is consumed. Writing emits all seven keys in a fixed
 * order. Absent keys leave their field null and unknown keys are skipped, so extra fields in the
 * input don't stop parsing.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VcardAttrsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VcardAttrs>() {
  /**
   * The position of each name here is the index selectName returns, so reordering or inserting a
   * name shifts which branch in fromJson receives which value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "avatars",
      "emails",
      "name",
      "phoneNumbers",
      "orgs",
      "orgTitles",
      "urls",
  )

  /**
   * Each list type is nullable, so an explicit JSON null gives a null field instead of an error;
   * the last argument is the property name Moshi reports in its error messages.
   */
  private val nullableListOfVcardAvatarAdapter: JsonAdapter<List<VcardAvatar>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VcardAvatar::class.java), emptySet(),
      "avatars")

  private val nullableListOfVcardEmailAdapter: JsonAdapter<List<VcardEmail>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VcardEmail::class.java), emptySet(),
      "emails")

  private val nullableListOfVcardNameAdapter: JsonAdapter<List<VcardName>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VcardName::class.java), emptySet(),
      "name")

  private val nullableListOfVcardPhoneNumberAdapter: JsonAdapter<List<VcardPhoneNumber>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VcardPhoneNumber::class.java),
      emptySet(), "phoneNumbers")

  private val nullableListOfVcardOrgAdapter: JsonAdapter<List<VcardOrg>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VcardOrg::class.java), emptySet(),
      "orgs")

  private val nullableListOfVcardOrgTitleAdapter: JsonAdapter<List<VcardOrgTitle>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VcardOrgTitle::class.java), emptySet(),
      "orgTitles")

  private val nullableListOfVcardUrlAdapter: JsonAdapter<List<VcardUrl>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VcardUrl::class.java), emptySet(),
      "urls")

  /**
   * The capacity 32 is the exact length: 21 characters of prefix, 10 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("VcardAttrs").append(')') }

  override fun fromJson(reader: JsonReader): VcardAttrs {
    // Every field starts as null, so a key missing from the input stays null, and if a key
    // repeats, the later value overwrites the earlier one.
    var avatars: List<VcardAvatar>? = null
    var emails: List<VcardEmail>? = null
    var name: List<VcardName>? = null
    var phoneNumbers: List<VcardPhoneNumber>? = null
    var orgs: List<VcardOrg>? = null
    var orgTitles: List<VcardOrgTitle>? = null
    var urls: List<VcardUrl>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> avatars = nullableListOfVcardAvatarAdapter.fromJson(reader)
        1 -> emails = nullableListOfVcardEmailAdapter.fromJson(reader)
        2 -> name = nullableListOfVcardNameAdapter.fromJson(reader)
        3 -> phoneNumbers = nullableListOfVcardPhoneNumberAdapter.fromJson(reader)
        4 -> orgs = nullableListOfVcardOrgAdapter.fromJson(reader)
        5 -> orgTitles = nullableListOfVcardOrgTitleAdapter.fromJson(reader)
        6 -> urls = nullableListOfVcardUrlAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key, so the loop
          // can go on.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required: for example {"emails":[{"email":"a@b"}]} yields emails with one entry
    // and the other six fields null.
    return VcardAttrs(
        avatars = avatars,
        emails = emails,
        name = name,
        phoneNumbers = phoneNumbers,
        orgs = orgs,
        orgTitles = orgTitles,
        urls = urls,
    )
  }

  override fun toJson(writer: JsonWriter, value_: VcardAttrs?) {
    if (value_ == null) {
      // A null VcardAttrs is refused rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written even when their list is null; whether a null actually appears in the output
    // depends on the writer's serializeNulls setting.
    writer.name("avatars")
    nullableListOfVcardAvatarAdapter.toJson(writer, value_.avatars)
    writer.name("emails")
    nullableListOfVcardEmailAdapter.toJson(writer, value_.emails)
    writer.name("name")
    nullableListOfVcardNameAdapter.toJson(writer, value_.name)
    writer.name("phoneNumbers")
    nullableListOfVcardPhoneNumberAdapter.toJson(writer, value_.phoneNumbers)
    writer.name("orgs")
    nullableListOfVcardOrgAdapter.toJson(writer, value_.orgs)
    writer.name("orgTitles")
    nullableListOfVcardOrgTitleAdapter.toJson(writer, value_.orgTitles)
    writer.name("urls")
    nullableListOfVcardUrlAdapter.toJson(writer, value_.urls)
    writer.endObject()
  }
}
