/*
 * Converts PreviewInfoResponse to and from a JSON object with one required "rich_medias" array.
 * The constructor resolves a Moshi adapter for List<RichMedia> once. Both directions then pass the
 * array contents to that list adapter.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class PreviewInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PreviewInfoResponse>() {
  private val options: JsonReader.Options
  private val listOfRichMediaAdapter: JsonAdapter<List<RichMedia>>
  
  init {
    // selectName returns a key's index in this table, so "rich_medias" gives 0 and every other key
    // gives -1.
    val options = JsonReader.Options.of("rich_medias")
    this.options = options
    val type = Types.newParameterizedType(List::class.java, RichMedia::class.java)
    val emptySet = emptySet<Annotation>()
    listOfRichMediaAdapter = moshi.adapter(type, emptySet, "rich_medias")
  }
  
  override fun fromJson(reader: JsonReader): PreviewInfoResponse {
    reader.beginObject()
    var rich_medias: List<RichMedia>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          rich_medias = listOfRichMediaAdapter.fromJson(reader)
          // An explicit JSON null is rejected here. A key that is absent is caught after the loop
          // instead.
          if (rich_medias == null) {
            throw Util.unexpectedNull("rich_medias", "rich_medias", reader)
          }
        }
      }
    }
    reader.endObject()
    // This is reached only when "rich_medias" never appeared in the object.
    if (rich_medias == null) {
      throw Util.missingProperty("rich_medias", "rich_medias", reader)
    }
    return PreviewInfoResponse(rich_medias)
  }
  
  override fun toJson(writer: JsonWriter, value_: PreviewInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rich_medias")
    listOfRichMediaAdapter.toJson(writer, value_.rich_medias)
    writer.endObject()
  }
  
  override fun toString(): String =
      buildString(41) { append("GeneratedJsonAdapter(PreviewInfoResponse)") }
}
