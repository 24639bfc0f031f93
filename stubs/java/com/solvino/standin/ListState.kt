/*
 * Stand-in state of the meetings REST server's lists (see ListRoutes): each account's past calls
 * with their feedback, its scheduled conferences, its contacts, the call logs it uploaded, and its
 * room's hold music and time zone (its PINs are RoomState's). The JSON objects are kept in the shapes the app reads
 * (com.solvino.model.Call, ScheduledConference, Contact, User); all of it lives in memory for as
 * long as the server does.
 */
package com.solvino.standin

import com.google.gson.JsonObject
import com.google.gson.JsonArray
import java.util.UUID

class ListState {

    class Lists {
        /** Past calls, as the server ends them. */
        val pastCalls = mutableListOf<JsonObject>()
        /** Ratings and notes, by call id. */
        val feedback = mutableMapOf<String, JsonObject>()
        /** One entry per occurrence; occurrences of one conference share its "id". */
        val scheduled = mutableListOf<JsonObject>()
        val contacts = mutableListOf<JsonObject>()
        /** Uploaded call logs: the request bodies of jslog/. */
        val logs = mutableListOf<JsonObject>()
        /** The room's settings, part of the user record (its PINs are RoomState's): hold music and time zone, with their choices. */
        val room = JsonObject().apply {
            addProperty("hold_music", "silence")
            add("hold_music_options", JsonArray().apply {
                listOf("alex_hold" to "Alex", "blue" to "Blue", "silence" to "Silence").forEach { (value, name) ->
                    add(JsonObject().apply { addProperty("value", value); addProperty("name", name) })
                }
            })
            addProperty("timezone", "UTC")
            add("timezones", JsonArray().apply { listOf("UTC", "America/New_York", "Europe/London").forEach(::add) })
        }
    }

    private val lists = mutableMapOf<String, Lists>()

    @Synchronized
    fun of(account: MeetingsState.Account): Lists = lists.getOrPut(account.id) { Lists() }

    /** A call of the account that ended at endDate (seconds), after running duration seconds. */
    fun endCall(account: MeetingsState.Account, title: String, endDate: Long, duration: Long = 600): JsonObject =
        JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("title", title)
            addProperty("start_date", endDate - duration)
            addProperty("end_date", endDate)
            addProperty("state", "inactive")
        }.also { synchronized(this) { of(account).pastCalls += it } }
}
