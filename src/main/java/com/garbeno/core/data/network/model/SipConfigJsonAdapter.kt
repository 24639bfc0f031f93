/*
 * Reads and writes SipConfig as a JSON object of fourteen properties, of which only password, user
 * and username are required. fromJson collects each property into a nullable local and skips
 * unknown names with their values. It checks the three required ones only after endObject.
 * Adapters are fetched once per value type and shared, such as one nullable string adapter for
 * seven fields. toJson emits all fourteen names in options order.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SipConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SipConfig>() {
  /**
   * The index of each name here is the case number in fromJson, from 0 for media_encryption_mode
   * through 13 for username. Adding a property means appending it here and adding a matching
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("media_encryption_mode",
      "outbound_proxy_port", "password", "phone", "port", "realm", "register", "register_expires",
      "sip_transport_type", "stunServers", "turnServers", "url", "user", "username")

  /**
   * Fields read through this adapter keep a JSON null as null. The three required strings use
   * stringAdapter and treat a null result as an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "media_encryption_mode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "password")

  /**
   * javaObjectType selects the boxed java.lang.Boolean, matching the nullable Kotlin type. The
   * same holds for Long below.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "register")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "register_expires")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "stunServers")

  private val nullableListOfTurnServerAdapter: JsonAdapter<List<TurnServer>?> =
      moshi.adapter<List<TurnServer>?>(Types.newParameterizedType(List::class.java, TurnServer::class.java), emptySet(),
      "turnServers")

  /**
   * Capacity 31 is the exact length of GeneratedJsonAdapter(SipConfig).
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("SipConfig").append(')') }

  override fun fromJson(reader: JsonReader): SipConfig {
    var media_encryption_mode: String? = null
    var outbound_proxy_port: String? = null
    var password: String? = null
    var phone: String? = null
    var port: String? = null
    var realm: String? = null
    var register: Boolean? = null
    var register_expires: Long? = null
    var sip_transport_type: String? = null
    var stunServers: List<String>? = null
    var turnServers: List<TurnServer>? = null
    var url: String? = null
    var user: String? = null
    var username: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> media_encryption_mode = nullableStringAdapter.fromJson(reader)
        1 -> outbound_proxy_port = nullableStringAdapter.fromJson(reader)
        // A JSON null for password throws at once. If the name never appears, the missingProperty
        // check in the constructor call throws instead. user and username follow the same rule.
        2 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
        3 -> phone = nullableStringAdapter.fromJson(reader)
        4 -> port = nullableStringAdapter.fromJson(reader)
        5 -> realm = nullableStringAdapter.fromJson(reader)
        // register may stay null here, because the false default is applied only by asStoreModel,
        // not by this adapter.
        6 -> register = nullableBooleanAdapter.fromJson(reader)
        7 -> register_expires = nullableLongAdapter.fromJson(reader)
        8 -> sip_transport_type = nullableStringAdapter.fromJson(reader)
        // Lists are kept as parsed, including null, and are mapped to IceServer and store turn
        // servers only in asStoreModel.
        9 -> stunServers = nullableListOfStringAdapter.fromJson(reader)
        10 -> turnServers = nullableListOfTurnServerAdapter.fromJson(reader)
        11 -> url = nullableStringAdapter.fromJson(reader)
        12 -> user = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        13 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
      }
    }
    reader.endObject()
    // Any property name that appeared more than once keeps its last value, since each branch
    // simply reassigns its local.
    return SipConfig(
      media_encryption_mode = media_encryption_mode,
      outbound_proxy_port = outbound_proxy_port,
      password = password ?: throw Util.missingProperty("password", "password", reader),
      phone = phone,
      port = port,
      realm = realm,
      register = register,
      register_expires = register_expires,
      sip_transport_type = sip_transport_type,
      stunServers = stunServers,
      turnServers = turnServers,
      url = url,
      user = user ?: throw Util.missingProperty("user", "user", reader),
      username = username ?: throw Util.missingProperty("username", "username", reader)
    )
  }

  /**
   * A null root value is rejected, and wrapping this adapter with nullSafe() lets callers write
   * null instead. Null optional fields go through their nullable adapters, and whether they appear
   * in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SipConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("media_encryption_mode")
    nullableStringAdapter.toJson(writer, value_.media_encryption_mode)
    writer.name("outbound_proxy_port")
    nullableStringAdapter.toJson(writer, value_.outbound_proxy_port)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("port")
    nullableStringAdapter.toJson(writer, value_.port)
    writer.name("realm")
    nullableStringAdapter.toJson(writer, value_.realm)
    writer.name("register")
    nullableBooleanAdapter.toJson(writer, value_.register)
    writer.name("register_expires")
    nullableLongAdapter.toJson(writer, value_.register_expires)
    writer.name("sip_transport_type")
    nullableStringAdapter.toJson(writer, value_.sip_transport_type)
    writer.name("stunServers")
    nullableListOfStringAdapter.toJson(writer, value_.stunServers)
    writer.name("turnServers")
    nullableListOfTurnServerAdapter.toJson(writer, value_.turnServers)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("user")
    stringAdapter.toJson(writer, value_.user)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.endObject()
  }
}
