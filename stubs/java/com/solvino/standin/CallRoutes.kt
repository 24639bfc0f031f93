/*
 * Part of the meetings REST server's stand-in (MeetingsServer): what hosts and participants change
 * in a running conference, each change sent to the room as its event (sendRoomEvent).
 *
 * PUT currentcalls/{id} (organizer or cohost): lock, record, Voice-AI, mute all. PUT
 * participants/{id}: one's own microphone, camera and leaving; a host's say over the others' and
 * over cohosts. POST conference_set_video (a participant with its access key). POST webrtcstats. PUT muteholdmusic. POST invitees adds the organizer's chosen contacts to the running call's. GET socialprofile
 * answers a participant of a call the caller is in with each network's person chosen for them or its people
 * of their name (MeetingsState.socialPeople), and links or unlinks one. POST chats adds a line to the call's chat ("EmptyMessage" for a
 * blank one). POST notifyorganizerlockout tells the room of a caller turned away; POST clearroom
 * (the organizer) ends the room's call for all, which joins its users' past calls, each participant with its leaving
 * time. The call's flags (CallFlags) go into the call's
 * JSON (callJson).
 */
package com.solvino.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solvino.standin.MeetingsServer.Companion.API
import com.solvino.standin.MeetingsServer.Companion.data
import com.solvino.standin.MeetingsServer.Companion.error
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** What a running call holds beside its room: its switches, cohosts and chat. */
class CallFlags {
    var locked = false
    var recording = false
    var voiceai = false
    var mutingAll = false
    var holdMusicMuted = false
    /** The user ids of the cohosts. */
    val cohosts: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val chats = mutableListOf<JsonObject>()
    /** The contacts the organizer invited into the call. */
    val invitees = mutableListOf<JsonObject>()
}

/** A participant's user id; a guest has none (null, or JSON null). */
private fun JsonObject.userId(): String? = get("user_id")?.takeIf { it.isJsonPrimitive }?.asString

fun MeetingsServer.flags(callId: String): CallFlags = calls.getOrPut(callId) { CallFlags() }

/** The room's running call as Call reads it. */
fun MeetingsServer.callJson(room: RoomState.Room) = JsonObject().apply {
    val flags = flags(room.callId!!)
    addProperty("id", room.callId)
    addProperty("state", "active")
    addProperty("start_date", room.callStart)
    add("organizer", userJson(state.accountById(room.organizerId)!!))
    addProperty("has_chat", true)
    // The app counts a call that doesn't say otherwise as full; rooms here have no participant limit.
    addProperty("is_full", false)
    addProperty("is_locked", flags.locked)
    addProperty("is_recording", flags.recording)
    addProperty("is_voiceai_enabled", flags.voiceai)
    addProperty("is_muting_all", flags.mutingAll)
    add("cohosts", JsonArray().apply { flags.cohosts.forEach(::add) })
}

fun MeetingsServer.callRoutes() {
    val rooms = state.rooms

    fun isHost(room: RoomState.Room, userId: String) = room.organizerId == userId || userId in flags(room.callId!!).cohosts

    route("PUT", "$API/currentcalls/{callId}") { call ->
        synchronized(rooms) {
            val room = rooms.all().firstOrNull { it.callId == call.params["callId"] }?.takeIf { isHost(it, call.user.id) }
                ?: return@route error(403, "Forbidden", "Only a host changes the conference")
            val flags = flags(room.callId!!)
            fun switch(key: String, on: String, off: String, set: (Boolean) -> Unit) = call.json.get(key)?.asBoolean?.let {
                set(it)
                sendRoomEvent(room.organizerId, if (it) on else off, JsonObject().apply { add("call", callJson(room)) })
            }
            switch("is_locked", "lock", "unlock") { flags.locked = it }
            switch("is_recording", "record", "stop_record") { flags.recording = it }
            switch("is_voiceai_enabled", "enable_voice_ai", "disable_voice_ai") { flags.voiceai = it }
            if (call.json.get("is_muting_all")?.asBoolean == true) {
                flags.mutingAll = true
                room.participants.filter { it.get("user_id")?.asString != call.user.id }.forEach {
                    it.addProperty("is_muted", true)
                    sendRoomEvent(room.organizerId, "mute_on", JsonObject().apply { add("participant", it) })
                }
                sendRoomEvent(room.organizerId, "mute_all", JsonObject().apply { add("call", callJson(room)) })
            }
            data("call", callJson(room))
        }
    }
    route("PUT", "$API/participants/{id}") { call ->
        synchronized(rooms) {
            val id = call.params.getValue("id")
            val room = rooms.all().firstOrNull { r -> r.participants.any { it.get("id").asString == id } }
                ?: return@route error(404, "NotFound", "No such participant")
            val participant = room.participants.first { it.get("id").asString == id }
            val self = participant.userId() == call.user.id
            val body = call.json
            if (!isHost(room, call.user.id) && (!self || body.has("is_cohost"))) return@route error(403, "Forbidden", "Only a host changes others")
            fun send(action: String) = sendRoomEvent(room.organizerId, action, JsonObject().apply { add("participant", participant) })
            body.get("is_muted")?.asBoolean?.let { participant.addProperty("is_muted", it); send(if (it) "mute_on" else "mute_off") }
            body.get("has_video")?.asBoolean?.let { participant.addProperty("has_video", it); send(if (it) "video_on" else "video_off") }
            body.get("is_cohost")?.asBoolean?.let {
                val userId = participant.userId()
                    ?: return@route error(400, "NotAUser", "A guest can't be a cohost")
                if (it) flags(room.callId!!).cohosts += userId else flags(room.callId!!).cohosts -= userId
                participant.addProperty("is_cohost", it)
                send(if (it) "cohost_on" else "cohost_off")
            }
            if (body.get("is_active")?.asBoolean == false) {
                participant.addProperty("is_active", false)
                participant.addProperty("end_date", System.currentTimeMillis() / 1000)
                room.participants.remove(participant)
                room.left += participant
                send("remove")
                if (room.participants.isEmpty()) room.callId = null
            }
            data("participant", participant)
        }
    }
    // A VoIP participant, known by its access key, picks its video streams; no media flows here.
    route("POST", "$API/conference_set_video") { call ->
        val known = synchronized(rooms) { rooms.all().flatMap { it.participants }.any {
            it.get("id").asString == call.string("participant_id") && it.get("access_key")?.asString == call.string("access_key") } }
        if (known) MeetingsServer.json(200, JsonObject()) else error(404, "NotFound", "No such participant")
    }
    // A VoIP participant's media statistics, sent while in the call and once more as it leaves.
    route("POST", "$API/webrtcstats") { call ->
        val batches = call.json.getAsJsonArray("stats") ?: return@route error(400, "InvalidStats", "No statistics")
        webRtcStats.getOrPut(call.request.getHeader("x-pid").orEmpty()) { java.util.Collections.synchronizedList(mutableListOf()) }.addAll(batches)
        MeetingsServer.json(200, JsonObject())
    }
    route("PUT", "$API/muteholdmusic") { call ->
        val room = state.accountById(call.string("organizer_id"))?.let { rooms.room(it) }
        if (room?.callId == null || room.callId != call.string("call_id")) return@route error(404, "NoCall", "No such call")
        flags(room.callId!!).holdMusicMuted = true
        MeetingsServer.json(200, JsonObject())
    }
    route("POST", "$API/clearroom") { call ->
        val room = rooms.room(call.user)
        synchronized(rooms) {
            val callId = room.callId ?: return@route error(404, "NoCall", "No call in this room")
            val ended = callJson(room).apply { addProperty("state", "inactive") }
            sendRoomEvent(room.organizerId, "end", JsonObject().apply { add("call", ended) })
            // The ended call joins the past calls of the organizer and of each user who was in it;
            // those still in leave with the call's end.
            val end = System.currentTimeMillis() / 1000
            room.participants.forEach { it.addProperty("end_date", end) }
            val everyone = room.left + room.participants
            val past = JsonObject().apply {
                listOf("id", "state", "start_date").forEach { add(it, ended.get(it)) }
                addProperty("title", "${call.user.firstName}'s conference")
                addProperty("end_date", end)
                add("participants", JsonArray().apply { everyone.forEach(::add) })
            }
            (everyone.mapNotNull { it.userId() } + room.organizerId)
                .distinct().mapNotNull(state::accountById).forEach { synchronized(state.lists) { state.lists.of(it).pastCalls += past.deepCopy() } }
            room.participants.clear()
            room.endedCall = ended
            room.callId = null
            calls.remove(callId)
        }
        MeetingsServer.json(200, JsonObject())
    }
    route("POST", "$API/invitees") { call ->
        val room = rooms.room(call.user)
        synchronized(rooms) {
            val callId = room.callId ?: return@route error(404, "NoCall", "No call in this room")
            call.json.getAsJsonArray("contacts")?.forEach { flags(callId).invitees += it.asJsonObject }
        }
        MeetingsServer.json(200, JsonObject())
    }
    // A participant's profile on each network: the person chosen for them (linked with
    // <network>_id, unlinked with delete=<network>_id), else the network's people whose name holds theirs.
    route("GET", "$API/socialprofile") { call ->
        val url = call.request.requestUrl!!
        val id = url.queryParameter("participant_id")
        val participant = synchronized(rooms) {
            rooms.all().filter { room -> room.organizerId == call.user.id ||
                room.participants.any { it.userId() == call.user.id } }
                .flatMap { it.participants }.firstOrNull { it.get("id").asString == id }
        } ?: return@route error(404, "NotFound", "No such participant")
        val links = state.socialLinks.getOrPut(id!!) { ConcurrentHashMap() }
        val profile = JsonObject()
        val name = participant.get("display_name").asString
        for ((network, people) in state.socialPeople) {
            val chosen = url.queryParameter("${network}_id")
            if (chosen != null) links[network] = people.firstOrNull { it.getAsJsonObject("person").get("id").asString == chosen }
                ?: return@route error(404, "NotFound", "No such person")
            if (url.queryParameter("delete") == "${network}_id") links.remove(network)
            profile.add(network, links[network]?.let { JsonObject().apply { add("profile", it.get("profile")) } }
                ?: JsonObject().apply { add("people", JsonArray().apply {
                    people.filter { it.getAsJsonObject("person").get("name").asString.contains(name, ignoreCase = true) }.forEach { add(it.get("person")) } }) })
        }
        MeetingsServer.json(200, JsonObject().apply { add("data", profile) })
    }
    route("POST", "$API/notifyorganizerlockout") { call ->
        val room = state.accountById(call.string("organizer_id"))?.let { rooms.room(it) }
        if (room?.callId == null || room.callId != call.string("call_id")) return@route error(404, "NoCall", "No such call")
        val caller = JsonObject().apply { addProperty("user_id", call.user.id); addProperty("display_name", call.string("display_name")) }
        sendRoomEvent(room.organizerId, call.string("reason"), JsonObject().apply { add("blocked_caller", caller) })
        MeetingsServer.json(200, JsonObject())
    }
    route("POST", "$API/chats") { call ->
        val organizer = state.accountById(call.string("organizer_id")) ?: return@route error(404, "NotFound", "No such room")
        val room = rooms.room(organizer)
        val message = call.string("message").trim()
        when {
            room.pinRequired && organizer !== call.user && call.string("organizer_pin") != room.pin ->
                error(403, "InvalidPin", "Not allowed in this conference")
            room.callId == null || room.callId != call.string("call_id") -> error(404, "NoCall", "No call in this room")
            message.isEmpty() -> error(400, "EmptyMessage", "Write a message", "message")
            else -> data("chat", chat(room, call.user.id, call.user.name, message))
        }
    }
}

/** Adds a line to the room's running call's chat and sends it to the room; the line. */
fun MeetingsServer.chat(room: RoomState.Room, userId: String?, name: String, message: String): JsonObject {
    val chat = JsonObject().apply {
        addProperty("id", UUID.randomUUID().toString())
        addProperty("user_id", userId)
        addProperty("fullname", name)
        addProperty("message", message)
        addProperty("time", System.currentTimeMillis() / 1000)
    }
    synchronized(state.rooms) { flags(room.callId!!).chats += chat }
    sendRoomEvent(room.organizerId, "chat", JsonObject().apply { add("room_action", chat) }, "room_action")
    return chat
}
