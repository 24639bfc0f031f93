/*
 * Converts between a JSON object and ContactWrapper, handing the nested object to a Contact
 * adapter taken from the Moshi instance at construction. Reading fails if "contact" is absent or
 * null, and writing a non-null wrapper emits exactly that one key.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContactWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contact")

  private val contactAdapter: JsonAdapter<Contact> = moshi.adapter<Contact>(Contact::class.java,
      emptySet(), "contact")

  override fun fromJson(reader: JsonReader): ContactWrapper {
    var contact: Contact? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "contact" and -1 for any other key. Unknown keys are skipped
      // along with their values, and if "contact" repeats, the last value wins.
      when (reader.selectName(options)) {
        0 -> contact = contactAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact",
            "contact", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContactWrapper(
        contact = contact ?: throw Util.missingProperty("contact", "contact", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContactWrapper?) {
    // Null input throws here rather than producing JSON null, so callers must rule out null or
    // wrap the adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contact")
    contactAdapter.toJson(writer, value_.contact)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ContactWrapper").append(')') }
}
