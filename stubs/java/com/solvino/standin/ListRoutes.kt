/*
 * Stand-in routes of the meetings REST server (see MeetingsServer) for the conference lists, the
 * call summary, scheduling, contacts and call logs: pastcalls (cursor paged), callsummary,
 * callfeedback, scheduledconferences, contacts, contactpictures, userpins and jslog/. Their state
 * is MeetingsState.lists (ListState).
 */
package com.solvino.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.solvino.standin.MeetingsServer.Companion.API
import com.solvino.standin.MeetingsServer.Companion.data
import com.solvino.standin.MeetingsServer.Companion.error
import com.solvino.standin.MeetingsServer.Companion.json
import java.util.UUID

fun MeetingsServer.listRoutes() {
    fun lists(call: MeetingsServer.Call) = state.lists.of(call.user)
    fun query(call: MeetingsServer.Call, name: String) = call.request.requestUrl?.queryParameter(name)
    fun long(json: JsonObject, key: String) = json.get(key)?.takeIf { !it.isJsonNull }?.asLong ?: 0L
    fun pastCall(call: MeetingsServer.Call) = lists(call).pastCalls.firstOrNull { it.get("id").asString == call.params["id"] }
    val deleted = json(200, JsonObject().apply { add("data", JsonObject()) })

    // Past calls, newest first; the cursor is the index of the next page's first call.
    route("GET", "$API/pastcalls") { call ->
        val all = synchronized(state.lists) { lists(call).pastCalls.sortedByDescending { long(it, "start_date") } }
        val from = query(call, "cursor")?.toIntOrNull() ?: 0
        val to = minOf(all.size, from + (query(call, "limit")?.toIntOrNull() ?: all.size))
        json(200, JsonObject().apply {
            add("data", JsonObject().apply { add("calls", JsonArray().apply { all.subList(minOf(from, to), to).forEach(::add) }) })
            addProperty("cursor", if (to < all.size) to.toString() else "")
        })
    }
    route("DELETE", "$API/pastcalls/{id}") { call ->
        val found = pastCall(call) ?: return@route error(404, "NotFound", "No such call")
        synchronized(state.lists) { lists(call).pastCalls.remove(found) }
        deleted
    }
    route("PUT", "$API/pastcalls/{id}") { call ->
        val found = pastCall(call) ?: return@route error(404, "NotFound", "No such call")
        val title = call.string("title").trim()
        if (title.isEmpty()) return@route error(400, "TitleRequired", "Enter a title", "title")
        found.addProperty("title", title)
        data("call", found)
    }
    route("GET", "$API/callsummary/{id}") { call ->
        val found = pastCall(call) ?: return@route error(404, "NotFound", "No such call")
        data("call_summary", JsonObject().apply {
            add("call", found)
            addProperty("hashed_id", found.get("id").asString.hashCode().toUInt().toString(16))
            add("participants", found.get("participants") ?: JsonArray())
            add("recordings", found.get("recordings") ?: JsonArray())
            addProperty("accessible_recordings", call.user.settings.get("access_to_recording")?.asString != "organizer_only")
        })
    }
    route("POST", "$API/callfeedback") { call ->
        val id = call.string("call_id")
        val rating = call.json.get("rating")?.asInt ?: 0
        when {
            lists(call).pastCalls.none { it.get("id").asString == id } -> error(404, "NotFound", "No such call")
            rating !in 1..5 -> error(400, "InvalidRating", "Rate the call from 1 to 5", "rating")
            else -> { lists(call).feedback[id] = call.json; json(200, JsonPrimitive(id)) }
        }
    }

    // Scheduled conferences: one entry per occurrence.
    route("GET", "$API/scheduledconferences") { call ->
        val start = query(call, "start_date")?.toLongOrNull() ?: 0L
        val limit = query(call, "limit")?.toIntOrNull() ?: Int.MAX_VALUE
        val found = synchronized(state.lists) {
            lists(call).scheduled.filter { long(it, "start_timestamp") >= start }.sortedBy { long(it, "start_timestamp") }.take(limit)
        }
        data("scheduled_conferences", JsonArray().apply { found.forEach(::add) })
    }
    fun schedule(call: MeetingsServer.Call, id: String): MeetingsServer.Call? {
        val body = call.json
        if (call.string("title").isBlank() || long(body, "duration") <= 0) return null
        val contacts = body.getAsJsonArray("contacts") ?: JsonArray()
        synchronized(state.lists) {
            contacts.forEach { invited(lists(call), it.asJsonObject) }
            lists(call).scheduled += JsonObject().apply {
                addProperty("id", id)
                addProperty("instance_id", "$id-${long(body, "start_timestamp")}")
                listOf("title", "recurrence", "start_timestamp", "duration", "call_out").forEach { key -> body.get(key)?.let { add(key, it) } }
                add("contacts", contacts)
            }
        }
        return call
    }
    fun occurrence(call: MeetingsServer.Call) = lists(call).scheduled.lastOrNull { it.get("id").asString == call.params["id"] }
    route("POST", "$API/scheduledconferences") { call ->
        schedule(call, UUID.randomUUID().toString())?.let { data("scheduled_conference", lists(it).scheduled.last()) }
            ?: error(400, "InvalidConference", "A title and a duration are required")
    }
    route("PUT", "$API/scheduledconferences/{id}") { call ->
        val id = call.params.getValue("id")
        if (occurrence(call) == null) return@route error(404, "NotFound", "No such conference")
        synchronized(state.lists) { lists(call).scheduled.removeAll { it.get("id").asString == id } }
        schedule(call, id)?.let { data("scheduled_conference", lists(it).scheduled.last()) }
            ?: error(400, "InvalidConference", "A title and a duration are required")
    }
    route("DELETE", "$API/scheduledconferences/{id}") { call ->
        val instances = query(call, "instances").orEmpty()
        val removed = synchronized(state.lists) {
            lists(call).scheduled.removeAll {
                it.get("id").asString == call.params["id"] && (instances == "all" || it.get("instance_id").asString == instances)
            }
        }
        if (removed) deleted else error(404, "NotFound", "No such conference")
    }

    // Contacts: the frequent are those invited most, the recent those invited last.
    route("GET", "$API/contacts") { call ->
        val all = synchronized(state.lists) { lists(call).contacts.toList() }
        val q = query(call, "query")?.lowercase()
        val found = when {
            query(call, "frequent") == "true" -> all.filter { long(it, "conference_count") > 0 }.sortedByDescending { long(it, "conference_count") }
            query(call, "recent") == "true" -> all.filter { long(it, "recent_ordering") > 0 }.sortedByDescending { long(it, "recent_ordering") }
            q != null -> all.filter { q in values(it).lowercase() }
            else -> all
        }
        data("contacts", JsonArray().apply { found.forEach(::add) })
    }
    route("POST", "$API/contacts") { call ->
        if (call.string("first_name").isBlank() && call.string("last_name").isBlank()) {
            return@route error(400, "NameRequired", "Enter a name", "first_name")
        }
        val contact = named(call.json.deepCopy().apply { addProperty("id", UUID.randomUUID().toString()) })
        synchronized(state.lists) { lists(call).contacts += contact }
        data("contact", contact)
    }
    fun contact(call: MeetingsServer.Call) = lists(call).contacts.firstOrNull { it.get("id").asString == call.params["id"] }
    route("PUT", "$API/contacts/{id}") { call ->
        val found = contact(call) ?: return@route error(404, "NotFound", "No such contact")
        // The server keeps its own counts of the contact's invitations.
        call.json.entrySet().filter { it.key !in listOf("id", "conference_count", "recent_ordering") }.forEach { (key, value) -> found.add(key, value) }
        data("contact", named(found))
    }
    route("DELETE", "$API/contacts/{id}") { call ->
        val found = contact(call) ?: return@route error(404, "NotFound", "No such contact")
        synchronized(state.lists) { lists(call).contacts.remove(found) }
        data("contact", found)
    }
    route("POST", "$API/contactpictures/{id}") { call ->
        val found = contact(call) ?: return@route error(404, "NotFound", "No such contact")
        val name = "${found.get("id").asString}-${System.nanoTime()}.jpg"
        state.pictures[name] = call.request.body.clone().readByteArray()
        found.addProperty("image_url", "$url/pictures/$name")
        data("contact_picture", JsonObject().apply { addProperty("url", "$url/pictures/$name") })
    }

    route("PUT", "$API/userpins") { call ->
        val pins = listOf("organizer_pin", "pin").mapNotNull { key -> call.json.get(key)?.asString?.let { key to it } }
        val (key, pin) = pins.singleOrNull() ?: return@route error(400, "InvalidPin", "Send one PIN")
        if (!pin.all { it.isDigit() } || pin.length !in 4..8) return@route error(400, "InvalidPin", "Use 4 to 8 digits", key)
        state.rooms.room(call.user).apply { if (key == "pin") this.pin = pin else organizerPin = pin }
        json(200, JsonPrimitive(pin))
    }

    route("POST", "$API/jslog") { call ->
        if (call.string("logs").isBlank()) return@route error(400, "LogsRequired", "No logs sent", "logs")
        synchronized(state.lists) { lists(call).logs += call.json }
        data("log", JsonObject().apply {
            add("call_id", call.json.get("call_id"))
            addProperty("code", 200)
            addProperty("context", call.string("disconnected_reason"))
            addProperty("date", System.currentTimeMillis() / 1000)
        })
    }
}

/** The stored contact, invited once more: it counts as frequent and is the most recent. */
private fun invited(lists: ListState.Lists, invitee: JsonObject) {
    val id = invitee.get("id")?.takeIf { !it.isJsonNull }?.asString
    val stored = lists.contacts.firstOrNull { it.get("id").asString == id } ?: return
    val order = lists.contacts.maxOf { it.get("recent_ordering")?.asLong ?: 0L } + 1
    stored.addProperty("conference_count", (stored.get("conference_count")?.asLong ?: 0L) + 1)
    stored.addProperty("recent_ordering", order)
}

/** The contact, with the name the server shows for it: its first and last names. */
private fun named(contact: JsonObject) = contact.apply {
    val names = listOf("first_name", "last_name").mapNotNull { key -> get(key)?.takeIf { !it.isJsonNull }?.asString }
    addProperty("display_name", names.joinToString(" ").trim())
}

/** The text of a contact's values (names, emails, numbers; nested ones too), without its keys and ids: what a search matches. */
private fun values(element: JsonElement): String = when {
    element.isJsonObject -> element.asJsonObject.entrySet().filter { it.key != "id" }.joinToString(" ") { values(it.value) }
    element.isJsonArray -> element.asJsonArray.joinToString(" ") { values(it) }
    element.isJsonPrimitive && element.asJsonPrimitive.isString -> element.asString
    else -> ""
}
