/*
 * Converts a Session to and from a JSON object with seven named members, handing each member to a
 * Moshi adapter that is obtained once when the adapter is constructed. Reading walks the object's
 * names and fills local variables, then builds the Session only after the closing brace, so the
 * order of members in the input does not matter. The required auth, user and sip fail either on an
 * explicit JSON null or, when absent, after the object ends. Writing emits all seven names in a
 * fixed order.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class SessionJsonAdapter(moshi: Moshi) : JsonAdapter<Session>() {
  /**
   * The index of each name here is the case number used in fromJson, so reordering this list
   * without the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("auth", "company", "config", "office", "user", "user_device", "sip")

  private val authAdapter: JsonAdapter<Auth> = moshi.adapter(Auth::class.java, setOf(), "auth")

  private val nullableCompanyAdapter: JsonAdapter<Company?> =
      moshi.adapter(Company::class.java, setOf(), "company")

  private val nullableConfigAdapter: JsonAdapter<Session.Config?> =
      moshi.adapter(Session.Config::class.java, setOf(), "config")

  private val nullableExtendedOfficeAdapter: JsonAdapter<ExtendedOffice?> =
      moshi.adapter(ExtendedOffice::class.java, setOf(), "office")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, setOf(), "user")

  private val nullableUserDeviceAdapter: JsonAdapter<UserDevice?> =
      moshi.adapter(UserDevice::class.java, setOf(), "user_device")

  private val sipConfigAdapter: JsonAdapter<SipConfig> = moshi.adapter(SipConfig::class.java,
      setOf(), "sip")

  override fun fromJson(reader: JsonReader): Session {
    var auth: Auth? = null
    var company: Company? = null
    var config: Session.Config? = null
    var office: ExtendedOffice? = null
    var user: User? = null
    var user_device: UserDevice? = null
    var sip: SipConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required member throws at once, while a repeated name simply
          // overwrites the earlier value.
          auth = authAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth", "auth", reader)
        }

        1 -> {
          company = nullableCompanyAdapter.fromJson(reader)
        }

        2 -> {
          config = nullableConfigAdapter.fromJson(reader)
        }

        3 -> {
          office = nullableExtendedOfficeAdapter.fromJson(reader)
        }

        4 -> {
          user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        }

        5 -> {
          user_device = nullableUserDeviceAdapter.fromJson(reader)
        }

        6 -> {
          sip = sipConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sip", "sip",
              reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required member that never appeared leaves its variable null and throws here; for example,
    // an object with auth and sip but no user fails on user, while absent optional members just
    // stay null.
    return Session(
        auth = auth ?: throw Util.missingProperty("auth", "auth", reader),
        company = company,
        config = config,
        office = office,
        user = user ?: throw Util.missingProperty("user", "user", reader),
        user_device = user_device,
        sip = sip ?: throw Util.missingProperty("sip", "sip", reader)
    )
  }

  /**
   * Only a null Session itself is rejected; null optional members are still passed to their
   * nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value_: Session?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth")
    authAdapter.toJson(writer, value_.auth)
    writer.name("company")
    nullableCompanyAdapter.toJson(writer, value_.company)
    writer.name("config")
    nullableConfigAdapter.toJson(writer, value_.config)
    writer.name("office")
    nullableExtendedOfficeAdapter.toJson(writer, value_.office)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("user_device")
    nullableUserDeviceAdapter.toJson(writer, value_.user_device)
    writer.name("sip")
    sipConfigAdapter.toJson(writer, value_.sip)
    writer.endObject()
  }

  /**
   * The capacity of 29 equals the label length: 20 + 1 + 7 + 1 characters.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Session").append(')') }
}
