/*
 * Converts JSON objects to ExtendedOffice values and back with Moshi, using 32 snake_case property
 * names. Reading matches each name against a prebuilt options table and decodes its value with one
 * of seven delegate adapters. Each value is held in a local until the object closes. Required
 * values that are null or absent raise Moshi's unexpectedNull or missingProperty errors, and
 * unknown names are skipped. Two optional fax fields are tracked in a bit mask: when both are
 * present the ordinary constructor is called, otherwise a cached reflective default-arguments
 * constructor fills in the missing ones. Writing emits every property in the same fixed order.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * Delegate adapters are built once from the Moshi passed in; the only mutable state in an instance
 * is constructorRef.
 */
class ExtendedOfficeJsonAdapter(moshi: Moshi) : JsonAdapter<ExtendedOffice>() {
  /**
   * selectName returns the position of the matched name in this list, so this order must match the
   * numbered branches in fromJson; inserting or moving a name shifts every branch after it, and -1
   * means the name is not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("admin_allowed_to_eavesdrop",
      "allow_queuing", "caller_id", "can_edit", "can_set_agent_availability",
      "can_user_delete_personal_feed", "country", "dids_details", "display_caller_id", "display_name",
      "display_primary_fax", "display_primary_phone", "display_uber_phone", "extension", "group_id",
      "id", "image_url", "is_admin", "is_target", "key", "may_park", "name", "office_id",
      "office_settings", "primary_fax", "primary_phone", "short_key", "short_name", "state",
      "tab_name", "type", "uber_phone")

  /**
   * Shared by both nullable Boolean properties; the boxed type lets a JSON null come back as null
   * instead of failing, and the last argument is only a property name Moshi can use in error
   * messages.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "admin_allowed_to_eavesdrop")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "caller_id")

  /**
   * Backs the six non-null Boolean properties; a null or missing value for any of them ends in an
   * exception, never a default.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "can_edit")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "country")

  /**
   * Built from a parameterized List<DidDetail> type, so elements are decoded by whatever adapter
   * Moshi resolves for DidDetail.
   */
  private val listOfDidDetailAdapter: JsonAdapter<List<DidDetail>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DidDetail::class.java), emptySet(),
      "dids_details")

  /**
   * Shared by group_id and office_id, both passed to the constructor as primitive longs.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "group_id")

  private val officeSettingsAdapter: JsonAdapter<OfficeSettings> =
      moshi.adapter(OfficeSettings::class.java, emptySet(), "office_settings")

  /**
   * Caches the synthetic constructor found by reflection on the first default-argument read;
   * volatile so a value stored by one thread is visible to others, though two racing threads may
   * each look it up and the later store wins.
   */
  @Volatile
  private var constructorRef: Constructor<ExtendedOffice>? = null

  /**
   * Every property starts as null so absence can be told apart from a value; if a name appears
   * twice, the later value replaces the earlier one.
   */
  override fun fromJson(reader: JsonReader): ExtendedOffice {
    // Bit i stands for the i-th constructor parameter, and a set bit asks the default-arguments
    // constructor to use that parameter's default; starting at -1 sets all bits, and only bits 10
    // (display_primary_fax) and 24 (primary_fax) are ever cleared.
    var mask0 = -1
    reader.beginObject()
    var admin_allowed_to_eavesdrop: Boolean? = null
    var allow_queuing: Boolean? = null
    var caller_id: String? = null
    var can_edit: Boolean? = null
    var can_set_agent_availability: Boolean? = null
    var can_user_delete_personal_feed: Boolean? = null
    var country: String? = null
    var dids_details: List<DidDetail>? = null
    var display_caller_id: String? = null
    var display_name: String? = null
    var display_primary_fax: String? = null
    var display_primary_phone: String? = null
    var display_uber_phone: String? = null
    var extension: String? = null
    var group_id: Long? = null
    var id: String? = null
    var image_url: String? = null
    var is_admin: Boolean? = null
    var is_target: Boolean? = null
    var key: String? = null
    var may_park: Boolean? = null
    var name: String? = null
    var office_id: Long? = null
    var office_settings: OfficeSettings? = null
    var primary_fax: String? = null
    var primary_phone: String? = null
    var short_key: String? = null
    var short_name: String? = null
    var state: String? = null
    var tab_name: String? = null
    var type: String? = null
    var uber_phone: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Nullable properties accept an explicit JSON null and leave the local null, the same
        // result as when the name is absent.
        0 -> admin_allowed_to_eavesdrop = nullableBooleanAdapter.fromJson(reader)

        1 -> allow_queuing = nullableBooleanAdapter.fromJson(reader)

        2 -> caller_id = nullableStringAdapter.fromJson(reader)

        // For required properties an explicit null fails immediately, naming the property and
        // reader path, instead of waiting for the missing checks after endObject.
        3 -> can_edit = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("can_edit",
            "can_edit", reader)

        4 -> can_set_agent_availability = booleanAdapter.fromJson(reader)
            ?: throw unexpectedNull("can_set_agent_availability", "can_set_agent_availability",
                reader)

        5 -> can_user_delete_personal_feed = booleanAdapter.fromJson(reader)
            ?: throw unexpectedNull("can_user_delete_personal_feed",
                "can_user_delete_personal_feed", reader)

        6 -> country = stringAdapter.fromJson(reader) ?: throw unexpectedNull("country", "country",
            reader)

        7 -> dids_details = listOfDidDetailAdapter.fromJson(reader)
            ?: throw unexpectedNull("dids_details", "dids_details", reader)

        8 -> display_caller_id = nullableStringAdapter.fromJson(reader)

        9 -> display_name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("display_name",
            "display_name", reader)

        // 0x400 is 1 shl 10, matching this property's index 10 in options and in the constructor's
        // parameter order.
        10 -> {
          display_primary_fax = nullableStringAdapter.fromJson(reader)
          // Field was present, so the constructor must not apply its default
          mask0 = mask0 and 0x400.inv()
        }

        11 -> display_primary_phone = nullableStringAdapter.fromJson(reader)

        12 -> display_uber_phone = nullableStringAdapter.fromJson(reader)

        13 -> extension = nullableStringAdapter.fromJson(reader)

        14 -> group_id = longAdapter.fromJson(reader) ?: throw unexpectedNull("group_id",
            "group_id", reader)

        15 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)

        16 -> image_url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("image_url",
            "image_url", reader)

        17 -> is_admin = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("is_admin",
            "is_admin", reader)

        18 -> is_target = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("is_target",
            "is_target", reader)

        19 -> key = stringAdapter.fromJson(reader) ?: throw unexpectedNull("key", "key", reader)

        20 -> may_park = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("may_park",
            "may_park", reader)

        21 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)

        22 -> office_id = longAdapter.fromJson(reader) ?: throw unexpectedNull("office_id",
            "office_id", reader)

        23 -> office_settings = officeSettingsAdapter.fromJson(reader)
            ?: throw unexpectedNull("office_settings", "office_settings", reader)

        // 0x1000000 is 1 shl 24, matching primary_fax's index 24 in options and in the
        // constructor.
        24 -> {
          primary_fax = nullableStringAdapter.fromJson(reader)
          // Field was present, so the constructor must not apply its default
          mask0 = mask0 and 0x1000000.inv()
        }

        25 -> primary_phone = nullableStringAdapter.fromJson(reader)

        26 -> short_key = stringAdapter.fromJson(reader) ?: throw unexpectedNull("short_key",
            "short_key", reader)

        27 -> short_name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("short_name",
            "short_name", reader)

        28 -> state = stringAdapter.fromJson(reader) ?: throw unexpectedNull("state", "state", reader)

        29 -> tab_name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tab_name",
            "tab_name", reader)

        30 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)

        31 -> uber_phone = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value at any depth, so nested objects and arrays under unknown
          // names are dropped as well.
          reader.skipValue()
        }
      }
    }
    // Required-property checks run only after the whole object is read, since a name may appear
    // anywhere in it.
    reader.endObject()
    // -16778241 is 0xFEFFFBFF, which is -1 with bits 10 and 24 cleared, so both fax fields were
    // present and the ordinary constructor needs no defaults. With only primary_fax present, mask0
    // is 0xFEFFFFFF (-16777217); bit 10 is still set, so the else branch runs.
    if (mask0 == -16778241) {
      return ExtendedOffice(
          admin_allowed_to_eavesdrop = admin_allowed_to_eavesdrop,
          allow_queuing = allow_queuing,
          caller_id = caller_id,
          can_edit = can_edit ?: throw missingProperty("can_edit", "can_edit", reader),
          can_set_agent_availability = can_set_agent_availability ?: throw
              missingProperty("can_set_agent_availability", "can_set_agent_availability", reader),
          can_user_delete_personal_feed = can_user_delete_personal_feed ?: throw
              missingProperty("can_user_delete_personal_feed", "can_user_delete_personal_feed",
                  reader),
          country = country ?: throw missingProperty("country", "country", reader),
          dids_details = dids_details ?: throw missingProperty("dids_details", "dids_details",
              reader),
          display_caller_id = display_caller_id,
          display_name = display_name ?: throw missingProperty("display_name", "display_name",
              reader),
          display_primary_fax = display_primary_fax,
          display_primary_phone = display_primary_phone,
          display_uber_phone = display_uber_phone,
          extension = extension,
          group_id = group_id ?: throw missingProperty("group_id", "group_id", reader),
          id = id ?: throw missingProperty("id", "id", reader),
          image_url = image_url ?: throw missingProperty("image_url", "image_url", reader),
          is_admin = is_admin ?: throw missingProperty("is_admin", "is_admin", reader),
          is_target = is_target ?: throw missingProperty("is_target", "is_target", reader),
          key = key ?: throw missingProperty("key", "key", reader),
          may_park = may_park ?: throw missingProperty("may_park", "may_park", reader),
          name = name ?: throw missingProperty("name", "name", reader),
          office_id = office_id ?: throw missingProperty("office_id", "office_id", reader),
          office_settings = office_settings ?: throw missingProperty("office_settings",
              "office_settings", reader),
          primary_fax = primary_fax,
          primary_phone = primary_phone,
          short_key = short_key ?: throw missingProperty("short_key", "short_key", reader),
          short_name = short_name ?: throw missingProperty("short_name", "short_name", reader),
          state = state ?: throw missingProperty("state", "state", reader),
          tab_name = tab_name ?: throw missingProperty("tab_name", "tab_name", reader),
          type = type ?: throw missingProperty("type", "type", reader),
          uber_phone = uber_phone
      )
    } else {
      // Reuses the cached constructor or looks up the synthetic one that takes the 32 properties
      // in order plus an Int mask and a DefaultConstructorMarker. Nullable Booleans use the boxed
      // class while non-null Boolean and Long use primitives, so this list must change with any
      // change to ExtendedOffice's constructor parameters.
      val localConstructor: Constructor<ExtendedOffice>? = this.constructorRef
          ?: ExtendedOffice::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              String::class.java, List::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Long::class.javaPrimitiveType, String::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
              Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
              OfficeSettings::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java).apply {
            // Stores the found constructor so later reads skip the reflection lookup.
            this@ExtendedOfficeJsonAdapter.constructorRef = this
          }
      // Arguments follow constructor order. Required ones still throw missingProperty if absent,
      // mask0 tells the constructor which fax fields to default, and the trailing null fills the
      // marker parameter.
      return localConstructor!!.newInstance(
          admin_allowed_to_eavesdrop,
          allow_queuing,
          caller_id,
          can_edit ?: throw missingProperty("can_edit", "can_edit", reader),
          can_set_agent_availability ?: throw
              missingProperty("can_set_agent_availability", "can_set_agent_availability", reader),
          can_user_delete_personal_feed ?: throw
              missingProperty("can_user_delete_personal_feed", "can_user_delete_personal_feed",
                  reader),
          country ?: throw missingProperty("country", "country", reader),
          dids_details ?: throw missingProperty("dids_details", "dids_details", reader),
          display_caller_id,
          display_name ?: throw missingProperty("display_name", "display_name", reader),
          display_primary_fax,
          display_primary_phone,
          display_uber_phone,
          extension,
          group_id ?: throw missingProperty("group_id", "group_id", reader),
          id ?: throw missingProperty("id", "id", reader),
          image_url ?: throw missingProperty("image_url", "image_url", reader),
          is_admin ?: throw missingProperty("is_admin", "is_admin", reader),
          is_target ?: throw missingProperty("is_target", "is_target", reader),
          key ?: throw missingProperty("key", "key", reader),
          may_park ?: throw missingProperty("may_park", "may_park", reader),
          name ?: throw missingProperty("name", "name", reader),
          office_id ?: throw missingProperty("office_id", "office_id", reader),
          office_settings ?: throw missingProperty("office_settings", "office_settings", reader),
          primary_fax,
          primary_phone,
          short_key ?: throw missingProperty("short_key", "short_key", reader),
          short_name ?: throw missingProperty("short_name", "short_name", reader),
          state ?: throw missingProperty("state", "state", reader),
          tab_name ?: throw missingProperty("tab_name", "tab_name", reader),
          type ?: throw missingProperty("type", "type", reader),
          uber_phone,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all 32 names in options order and rejects a null ExtendedOffice outright. A null held
   * by a nullable property is passed to its adapter, and the writer's serializeNulls setting
   * decides whether that name is kept.
   */
  override fun toJson(writer: JsonWriter, value_: ExtendedOffice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("admin_allowed_to_eavesdrop")
    nullableBooleanAdapter.toJson(writer, value_.admin_allowed_to_eavesdrop)
    writer.name("allow_queuing")
    nullableBooleanAdapter.toJson(writer, value_.allow_queuing)
    writer.name("caller_id")
    nullableStringAdapter.toJson(writer, value_.caller_id)
    writer.name("can_edit")
    booleanAdapter.toJson(writer, value_.can_edit)
    writer.name("can_set_agent_availability")
    booleanAdapter.toJson(writer, value_.can_set_agent_availability)
    writer.name("can_user_delete_personal_feed")
    booleanAdapter.toJson(writer, value_.can_user_delete_personal_feed)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("dids_details")
    // The list and its elements are written by the adapter Moshi resolved for List<DidDetail>, so
    // element format follows DidDetail's own adapter.
    listOfDidDetailAdapter.toJson(writer, value_.dids_details)
    writer.name("display_caller_id")
    nullableStringAdapter.toJson(writer, value_.display_caller_id)
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.display_name)
    writer.name("display_primary_fax")
    nullableStringAdapter.toJson(writer, value_.display_primary_fax)
    writer.name("display_primary_phone")
    nullableStringAdapter.toJson(writer, value_.display_primary_phone)
    writer.name("display_uber_phone")
    nullableStringAdapter.toJson(writer, value_.display_uber_phone)
    writer.name("extension")
    nullableStringAdapter.toJson(writer, value_.extension)
    writer.name("group_id")
    longAdapter.toJson(writer, value_.group_id)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.image_url)
    writer.name("is_admin")
    booleanAdapter.toJson(writer, value_.is_admin)
    writer.name("is_target")
    booleanAdapter.toJson(writer, value_.is_target)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("may_park")
    booleanAdapter.toJson(writer, value_.may_park)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("office_id")
    longAdapter.toJson(writer, value_.office_id)
    writer.name("office_settings")
    // Nested settings are written by whatever adapter Moshi resolved for OfficeSettings.
    officeSettingsAdapter.toJson(writer, value_.office_settings)
    writer.name("primary_fax")
    nullableStringAdapter.toJson(writer, value_.primary_fax)
    writer.name("primary_phone")
    nullableStringAdapter.toJson(writer, value_.primary_phone)
    writer.name("short_key")
    stringAdapter.toJson(writer, value_.short_key)
    writer.name("short_name")
    stringAdapter.toJson(writer, value_.short_name)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("tab_name")
    stringAdapter.toJson(writer, value_.tab_name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("uber_phone")
    nullableStringAdapter.toJson(writer, value_.uber_phone)
    writer.endObject()
  }

  /**
   * Identifies the adapter by its target type; 36 is only an initial capacity for the builder.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ExtendedOffice").append(')') }
}
