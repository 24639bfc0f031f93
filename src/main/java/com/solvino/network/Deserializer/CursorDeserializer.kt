/*
 * Converts a JSON response into a CursorResult that pairs a paging cursor with the NetworkCall
 * array read from "past_calls". Any failure in the outer parse is logged and yields null, while a
 * failure reading only the cursor is logged and yields an empty cursor with the calls kept.
 */
package com.solvino.network.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.solvino.conference.meetings.network.model.NetworkCall
import java.lang.reflect.Type
import json.JsonHelper
import com.garbeno.common.logging.Logger2
import paging.CursorResult

class CursorDeserializer<T>(private val gson: Gson, private val logger: Logger2) :
  JsonDeserializer<CursorResult<Array<NetworkCall>>?> {
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): CursorResult<Array<NetworkCall>>? {
    return try {
      // If parseObject returns null, the !! throws, and the outer catch turns that into a logged
      // null result.
      val jsonObject = JsonHelper.parseObject(json, logger)!!
      val result = gson.fromJson(jsonObject["past_calls"], Array<NetworkCall>::class.java)

      CursorResult(
        try {
          // The cursor is read from the raw element again, so a missing "cursor" key gives ""
          // instead of an exception.
          val jsonObject = json.asJsonObject
          if (jsonObject.has("cursor")) {
            jsonObject.get("cursor").asString
          } else {
            ""
          }
        } catch (e: Exception) {
          logger.error("CursorDeserializer", "Cursor parsing failed", e)
          ""
        }, result
      )
    } catch (e: Exception) {
      logger.error("CursorDeserializer", "Deserialization failed", e)
      null
    }
  }

}
