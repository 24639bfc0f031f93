/*
 * Stand-in state of the meetings REST server's lists (see ListRoutes): each account's past calls
 * with their feedback, its scheduled conferences, its contacts, and the call logs it uploaded. The
 * JSON objects are kept in the shapes the app reads (com.solvino.model.Call, ScheduledConference,
 * Contact); all of it lives in memory for as long as the server does.
 */
package com.solvino.standin

import com.google.gson.JsonObject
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
