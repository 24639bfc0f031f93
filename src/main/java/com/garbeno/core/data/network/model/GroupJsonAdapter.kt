/*
 * Maps a JSON object to a Group and back, using one Moshi adapter per field type and nullability,
 * each built once from the Moshi instance passed in. fromJson walks the object key by key and
 * matches each name against the options table. It collects each value in a local variable, then
 * checks that id, is_admin, key and tab_name were present before building Group. Which constructor
 * it uses depends on whether is_digital appeared: if it did, Group is built directly; otherwise a
 * Kotlin defaults constructor is found by reflection and cached in constructorRef. toJson writes
 * all 33 keys back in the same order as the options table.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Group>() {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * in fromJson must keep the same numbering, and inserting a key shifts every later index.
     * Names are matched exactly, so a key that differs only in case falls through to the -1 skip
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("admin_allowed_to_eavesdrop", "allow_queuing", "caller_id",
            "can_edit", "can_set_agent_availability", "country", "display_caller_id", "dids_details",
            "display_name", "display_primary_fax", "display_primary_phone", "display_uber_phone", "extension",
            "group_id", "id", "image_url", "is_admin", "is_digital", "is_target", "is_trainee", "key",
            "may_park", "name", "office_id", "primary_fax", "primary_phone", "principal_key", "short_key",
            "short_name", "state", "tab_name", "type", "uber_phone")

    /**
     * The trailing name is only the first field that uses this adapter; the same instance serves
     * every nullable Boolean key, both when reading and when writing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "admin_allowed_to_eavesdrop")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "caller_id")

    private val nullableListOfDidDetailAdapter: JsonAdapter<List<DidDetail>?> = moshi.adapter( Types.newParameterizedType(List::class.java, DidDetail::class.java),
            emptySet(), "dids_details")

    /**
     * Shared by group_id and office_id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter( Long::class.javaObjectType, emptySet(), "group_id")

    /**
     * Non-null String adapter used for id, key and tab_name; a JSON null read through it is turned
     * into an exception in fromJson rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Used only for is_admin, the one Boolean that must be present and non-null.
     * Boolean::class.java here is the primitive type, while nullableBooleanAdapter asks for the
     * boxed one.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "is_admin")

    @Volatile
    private var constructorRef: Constructor<Group>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Group)"

    /**
     * Every local starts as null so the code can tell a missing key from one that was present. A
     * key that appears twice keeps only its last value, since each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): Group {
        var adminAllowedToEavesdrop: Boolean? = null
        var allowQueuing: Boolean? = null
        var callerId: String? = null
        var canEdit: Boolean? = null
        var canSetAgentAvailability: Boolean? = null
        var country: String? = null
        var displayCallerId: String? = null
        var didsDetails: List<DidDetail>? = null
        var displayName: String? = null
        var displayPrimaryFax: String? = null
        var displayPrimaryPhone: String? = null
        var displayUberPhone: String? = null
        var extension: String? = null
        var groupId: Long? = null
        var id: String? = null
        var imageUrl: String? = null
        var isAdmin: Boolean? = null
        var isDigital: Boolean? = null
        var isTarget: Boolean? = null
        var isTrainee: Boolean? = null
        var key: String? = null
        var mayPark: Boolean? = null
        var name: String? = null
        var officeId: Long? = null
        var primaryFax: String? = null
        var primaryPhone: String? = null
        var principalKey: String? = null
        var shortKey: String? = null
        var shortName: String? = null
        var state: String? = null
        var tabName: String? = null
        var type: String? = null
        var uberPhone: String? = null
        // Bit mask handed to the defaults constructor. It starts with all 32 bits set, and only
        // bit 17, is_digital's position in the parameter list, is ever cleared; under Kotlin's
        // convention a set bit tells that constructor to use the parameter's declared default
        // instead of the value passed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options for a known key and -1 for any other name,
            // consuming the name only on a match, which is why the -1 branch still has to call
            // skipName.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects and
                    // arrays included, so extra fields in the input do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adminAllowedToEavesdrop = nullableBooleanAdapter.fromJson(reader)
                }
                1 -> {
                    allowQueuing = nullableBooleanAdapter.fromJson(reader)
                }
                2 -> {
                    callerId = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    canEdit = nullableBooleanAdapter.fromJson(reader)
                }
                4 -> {
                    canSetAgentAvailability = nullableBooleanAdapter.fromJson(reader)
                }
                5 -> {
                    country = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    displayCallerId = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    // Each element is parsed by the adapter Moshi holds for DidDetail; a JSON null
                    // gives a null list, not an empty one.
                    didsDetails = nullableListOfDidDetailAdapter.fromJson(reader)
                }
                8 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    displayPrimaryFax = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    displayPrimaryPhone = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    displayUberPhone = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    extension = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    groupId = nullableLongAdapter.fromJson(reader)
                }
                14 -> {
                    // A JSON null for id fails here at once, with the key named in the error; an
                    // absent id is only caught later by missingProperty when Group is built.
                    // is_admin, key and tab_name follow the same two-step rule.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader
                    )
                }
                15 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    isAdmin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_admin", "is_admin", reader
                            )
                }
                17 -> {
                    isDigital = nullableBooleanAdapter.fromJson(reader)
                    // Clearing bit 17 records that is_digital was present even when its value was
                    // JSON null, so an explicit null reaches Group instead of its default.
                    // Example: -1 and 0xFFFDFFFF gives 0xFFFDFFFF.
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    isTarget = nullableBooleanAdapter.fromJson(reader)
                }
                19 -> {
                    isTrainee = nullableBooleanAdapter.fromJson(reader)
                }
                20 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }
                21 -> {
                    mayPark = nullableBooleanAdapter.fromJson(reader)
                }
                22 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                23 -> {
                    officeId = nullableLongAdapter.fromJson(reader)
                }
                24 -> {
                    primaryFax = nullableStringAdapter.fromJson(reader)
                }
                25 -> {
                    primaryPhone = nullableStringAdapter.fromJson(reader)
                }
                26 -> {
                    principalKey = nullableStringAdapter.fromJson(reader)
                }
                27 -> {
                    shortKey = nullableStringAdapter.fromJson(reader)
                }
                28 -> {
                    shortName = nullableStringAdapter.fromJson(reader)
                }
                29 -> {
                    state = nullableStringAdapter.fromJson(reader)
                }
                30 -> {
                    tabName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tab_name", "tab_name", reader
                    )
                }
                31 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }
                32 -> {
                    uberPhone = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // Consumes the closing brace so the reader sits past this object for any enclosing
        // adapter.
        reader.endObject()
        // Equal only when the is_digital branch ran. Otherwise mask0 is still -1, and the
        // reflective branch lets Group supply its own default for is_digital.
        if (mask0 == 0xFFFDFFFF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Group(
                    admin_allowed_to_eavesdrop = adminAllowedToEavesdrop,
                    allow_queuing = allowQueuing,
                    caller_id = callerId,
                    can_edit = canEdit,
                    can_set_agent_availability = canSetAgentAvailability,
                    country = country,
                    display_caller_id = displayCallerId,
                    dids_details = didsDetails,
                    display_name = displayName,
                    display_primary_fax = displayPrimaryFax,
                    display_primary_phone = displayPrimaryPhone,
                    display_uber_phone = displayUberPhone,
                    extension = extension,
                    group_id = groupId,
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    image_url = imageUrl,
                    is_admin = isAdmin ?: throw Util.missingProperty("is_admin", "is_admin", reader),
                    is_digital = isDigital,
                    is_target = isTarget,
                    is_trainee = isTrainee,
                    key = key ?: throw Util.missingProperty("key", "key", reader),
                    may_park = mayPark,
                    name = name,
                    office_id = officeId,
                    primary_fax = primaryFax,
                    primary_phone = primaryPhone,
                    principal_key = principalKey,
                    short_key = shortKey,
                    short_name = shortName,
                    state = state,
                    tab_name = tabName ?: throw Util.missingProperty("tab_name", "tab_name", reader),
                    type = type,
                    uber_phone = uberPhone
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: Group::class.java.getDeclaredConstructor(
                    java.lang.Boolean::class.javaObjectType,
                    java.lang.Boolean::class.javaObjectType,
                    String::class.java,
                    java.lang.Boolean::class.javaObjectType,
                    java.lang.Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    java.lang.Boolean::class.javaObjectType,
                    java.lang.Boolean::class.javaObjectType,
                    java.lang.Boolean::class.javaObjectType,
                    String::class.java,
                    java.lang.Boolean::class.javaObjectType,
                    String::class.java,
                    java.lang.Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // newInstance takes the 33 field values in declaration order, then mask0, a second
            // all-ones mask covering parameters from index 32 on, and null for the marker
            // parameter. Required fields are null-checked during argument evaluation, in the order
            // id, is_admin, key, tab_name, so the first missing one is reported before newInstance
            // is invoked. An exception thrown inside Group's constructor arrives wrapped in
            // InvocationTargetException on this path, but unwrapped on the direct path.
            return localConstructor.newInstance(
                    adminAllowedToEavesdrop,
                    allowQueuing,
                    callerId,
                    canEdit,
                    canSetAgentAvailability,
                    country,
                    displayCallerId,
                    didsDetails,
                    displayName,
                    displayPrimaryFax,
                    displayPrimaryPhone,
                    displayUberPhone,
                    extension,
                    groupId,
                    id ?: throw Util.missingProperty("id", "id", reader),
                    imageUrl,
                    isAdmin ?: throw Util.missingProperty("is_admin", "is_admin", reader),
                    isDigital,
                    isTarget,
                    isTrainee,
                    key ?: throw Util.missingProperty("key", "key", reader),
                    mayPark,
                    name,
                    officeId,
                    primaryFax,
                    primaryPhone,
                    principalKey,
                    shortKey,
                    shortName,
                    state,
                    tabName ?: throw Util.missingProperty("tab_name", "tab_name", reader),
                    type,
                    uberPhone,
                    mask0,
                    0xFFFFFFFF.toInt(),
                    null
            )
        }
    }

    /**
     * Refuses a null Group outright; a nullable position must use an adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Group?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in options order, including those whose value is null; whether a null
        // pair actually appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("admin_allowed_to_eavesdrop")
        nullableBooleanAdapter.toJson(writer, value_.admin_allowed_to_eavesdrop)
        writer.name("allow_queuing")
        nullableBooleanAdapter.toJson(writer, value_.allow_queuing)
        writer.name("caller_id")
        nullableStringAdapter.toJson(writer, value_.caller_id)
        writer.name("can_edit")
        nullableBooleanAdapter.toJson(writer, value_.can_edit)
        writer.name("can_set_agent_availability")
        nullableBooleanAdapter.toJson(writer, value_.can_set_agent_availability)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("display_caller_id")
        nullableStringAdapter.toJson(writer, value_.display_caller_id)
        writer.name("dids_details")
        nullableListOfDidDetailAdapter.toJson(writer, value_.dids_details)
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.display_name)
        writer.name("display_primary_fax")
        nullableStringAdapter.toJson(writer, value_.display_primary_fax)
        writer.name("display_primary_phone")
        nullableStringAdapter.toJson(writer, value_.display_primary_phone)
        writer.name("display_uber_phone")
        nullableStringAdapter.toJson(writer, value_.display_uber_phone)
        writer.name("extension")
        nullableStringAdapter.toJson(writer, value_.extension)
        writer.name("group_id")
        nullableLongAdapter.toJson(writer, value_.group_id)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.image_url)
        writer.name("is_admin")
        booleanAdapter.toJson(writer, value_.is_admin)
        writer.name("is_digital")
        nullableBooleanAdapter.toJson(writer, value_.is_digital)
        writer.name("is_target")
        nullableBooleanAdapter.toJson(writer, value_.is_target)
        writer.name("is_trainee")
        nullableBooleanAdapter.toJson(writer, value_.is_trainee)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("may_park")
        nullableBooleanAdapter.toJson(writer, value_.may_park)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("office_id")
        nullableLongAdapter.toJson(writer, value_.office_id)
        writer.name("primary_fax")
        nullableStringAdapter.toJson(writer, value_.primary_fax)
        writer.name("primary_phone")
        nullableStringAdapter.toJson(writer, value_.primary_phone)
        writer.name("principal_key")
        nullableStringAdapter.toJson(writer, value_.principal_key)
        writer.name("short_key")
        nullableStringAdapter.toJson(writer, value_.short_key)
        writer.name("short_name")
        nullableStringAdapter.toJson(writer, value_.short_name)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("tab_name")
        stringAdapter.toJson(writer, value_.tab_name)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("uber_phone")
        nullableStringAdapter.toJson(writer, value_.uber_phone)
        writer.endObject()
    }
}
