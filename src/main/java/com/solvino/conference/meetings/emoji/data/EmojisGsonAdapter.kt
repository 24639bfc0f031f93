/*
 * Parses a JSON object into an Emojis value using Gson's streaming reader. It reads the keys
 * emojis, call_id, viewer_id and organizer_id, and skips every other value. Inside emojis, each
 * key holds either a plain count or an array of single-entry objects; both forms are flattened
 * into a list of Emoji. A top-level viewer_id is copied onto the entries only when none of them
 * carries its own viewer id.
 */
package com.solvino.conference.meetings.emoji.data

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.solvino.conference.meetings.emoji.model.Emoji
import com.solvino.conference.meetings.emoji.model.Emojis

class EmojisGsonAdapter: TypeAdapter<Emojis>() {

    override fun read(`in`: JsonReader): Emojis {
        val emojis = ArrayList<Emoji>()
        var callId = ""
        var organizerId = ""
        var viewerId: String? = null

        // Shared by the outer loop and the nested emojis loop; inside emojis it keeps the last key
        // seen, so a number or an array that follows is attributed to that key.
        var currentName: String? = null

        `in`.beginObject()
        while (`in`.hasNext()) {
            val firstToken = `in`.peek()
            if (JsonToken.NAME.equals(firstToken)) {
                currentName = `in`.nextName()
            }

            // A number value such as "emojis": {"smile": 3} gives Emoji("smile", 3, ""), while an
            // array value such as "emojis": {"u1": [{"smile": 2}]} gives Emoji("smile", 2, "u1").
            if ("emojis".equals(currentName)) {
                `in`.peek()
                `in`.beginObject()
                while (`in`.hasNext()) {
                    val token = `in`.peek()
                    if (JsonToken.NAME.equals(token)) {
                        currentName = `in`.nextName()
                    }
                    if (JsonToken.NUMBER.equals(token)) {
                        emojis.add(Emoji(currentName ?: "", `in`.nextInt()))
                    }
                    if (JsonToken.BEGIN_ARRAY.equals(token)) {
                        `in`.peek()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            // Each array element must be an object with exactly one name and
                            // integer pair, otherwise endObject or nextInt throws.
                            `in`.beginObject()
                            val name = `in`.nextName()
                            emojis.add(Emoji(name, `in`.nextInt(), currentName ?: ""))
                            `in`.endObject()
                        }
                        `in`.endArray()
                    }
                }
                `in`.endObject()
            } else if ("call_id".equals(currentName)) {
                `in`.peek()
                callId = `in`.nextString() ?: ""
            } else if ("viewer_id".equals(currentName)) {
                `in`.peek()
                viewerId = `in`.nextString() ?: ""
            } else if ("organizer_id".equals(currentName)) {
                `in`.peek()
                organizerId = `in`.nextString() ?: ""
            } else {
                `in`.skipValue()
            }

        }
        `in`.endObject()

        // With viewer_id "u1" and only plain-count entries, every entry gets viewerId "u1"; if any
        // entry came from the array form, nothing is changed.
        if (viewerId != null && emojis.all { it.viewerId.isEmpty() }) {
            emojis.replaceAll {
                it.copy(viewerId = viewerId)
            }
        }

        // receivedAt is the local clock at parse time, not a value from the JSON.
        return Emojis(
            list = emojis,
            callId = callId,
            organizerId = organizerId,
            receivedAt = System.currentTimeMillis()
        )
    }

    override fun write(out: JsonWriter, value: Emojis?) {
        TODO("Write serialisation logic; Currently we have no need in it.")
    }

}
