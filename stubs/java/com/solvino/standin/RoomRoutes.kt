/*
 * Part of the meetings REST server's stand-in (MeetingsServer): each account's own room and the
 * conference held in it, kept in RoomState (MeetingsState.rooms).
 *
 * A room is keyed by its account's room path (username) and has a participant PIN, an organizer
 * PIN, whether guests need the PIN, and a dial-in number from the server's pool. It answers the
 * room lookup (GET room/{path}, 404 for an unknown room), the PIN check (POST enterpin, 403
 * "InvalidPin" for a wrong one), and, for the organizer or a caller with the room's PIN, the
 * conference: currentcalls (the running call, else the last one ended), call ("NoCall" while none runs), viewers (POST registers one with its
 * token, PUT moves or removes one), participants, chats, POST webrtcsettings (the SIP account of
 * the viewer; the call starts and the viewer becomes its participant, each sent to the room as its
 * event, start and add) and the screen share's
 * image (GET screencap/{participant}, a small PNG drawn here for a participant who presents; an
 * image load carries no token, so the room's PIN in the address is its check).
 */
package com.solvino.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solvino.standin.MeetingsServer.Companion.API
import com.solvino.standin.MeetingsServer.Companion.data
import com.solvino.standin.MeetingsServer.Companion.error
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.util.UUID
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

class RoomState {
    class Room(val organizerId: String, var pin: String, var organizerPin: String, val accessNumber: String) {
        var pinRequired = false
        /** The conference now running in the room: its call id, or null. */
        var callId: String? = null
        var callStart = 0L
        /** The room's last call once it has ended (state inactive), still its current call until the next starts. */
        var endedCall: JsonObject? = null
        val viewers = mutableListOf<JsonObject>()
        val participants = mutableListOf<JsonObject>()
        /** Those who left the running call, each with its leaving time (end_date). */
        val left = mutableListOf<JsonObject>()
    }

    private val random = SecureRandom()
    private val rooms = mutableMapOf<String, Room>()
    /** The participant ids whose screen share image was served, in order. */
    val screencaps = mutableListOf<String>()

    @Synchronized
    fun room(account: MeetingsState.Account): Room = rooms.getOrPut(account.id) {
        Room(account.id, digits(6), digits(6), "+1415555%04d".format(1000 + rooms.size))
    }

    /** Someone already in the room's conference (a phone caller, say); the call starts if none runs. */
    @Synchronized
    fun addParticipant(room: Room, name: String, presentingScreen: Boolean = false): JsonObject =
        participant(room, JsonObject().apply {
            addProperty("display_name", name)
            addProperty("presenting_screen", presentingScreen)
        })

    internal fun participant(room: Room, participant: JsonObject): JsonObject {
        if (room.callId == null) {
            room.endedCall = null
            room.left.clear()
            room.callId = UUID.randomUUID().toString()
            room.callStart = System.currentTimeMillis() / 1000
        }
        participant.addProperty("id", UUID.randomUUID().toString())
        participant.addProperty("member_id", (room.participants.size + 1).toString())
        participant.addProperty("is_active", true)
        participant.addProperty("is_organizer", participant.get("user_id")?.asString == room.organizerId)
        participant.addProperty("start_date", System.currentTimeMillis() / 1000)
        room.participants += participant
        return participant
    }

    @Synchronized
    fun all(): List<Room> = rooms.values.toList()

    @Synchronized
    fun roomOfViewer(id: String): Room? = rooms.values.firstOrNull { room -> room.viewers.any { it.get("id").asString == id } }

    private fun digits(count: Int) = (1..count).joinToString("") { random.nextInt(10).toString() }
}

fun MeetingsServer.roomRoutes() {
    val rooms = state.rooms

    fun roomJson(account: MeetingsState.Account): JsonObject {
        val room = rooms.room(account)
        return JsonObject().apply {
            addProperty("auth_required", room.pinRequired)
            add("organizer", userJson(account).apply { remove("pin"); remove("organizer_pin") })
            addProperty("path", "/room/${account.username}")
            add("settings", JsonObject().apply {
                add("access_numbers", accessNumbers(room))
                addProperty("chat_enabled", true)
                addProperty("hold_music", "default")
            })
        }
    }

    fun byPath(path: String) = state.accountWithUsername(path.removePrefix("/").removePrefix("room/"))

    /** The organizer's room, if the caller may see its conference: the organizer, or with its PIN. */
    fun conference(call: MeetingsServer.Call, organizerId: String?): RoomState.Room? {
        val organizer = state.accountById(organizerId.orEmpty()) ?: return null
        val room = rooms.room(organizer)
        val pin = call.request.requestUrl?.queryParameter("organizer_pin") ?: call.string("organizer_pin")
        return room.takeIf { organizer === call.user || !it.pinRequired || pin == it.pin }
    }

    fun query(call: MeetingsServer.Call) = conference(call, call.request.requestUrl?.queryParameter("organizer_id"))

    fun refused() = error(403, "InvalidPin", "Not allowed in this conference")

    route("GET", "$API/room/{path}") { call ->
        byPath(call.params.getValue("path"))?.let { data("room", roomJson(it)) } ?: error(404, "NotFound", "No such room")
    }
    route("POST", "$API/enterpin") { call ->
        val organizer = byPath(call.string("room_path")) ?: return@route error(404, "NotFound", "No such room")
        if (call.string("pin") != rooms.room(organizer).pin) error(403, "InvalidPin", "Wrong PIN")
        else data("room", roomJson(organizer))
    }
    route("GET", "$API/currentcalls") { call ->
        val room = query(call) ?: return@route refused()
        synchronized(rooms) { data("calls", JsonArray().apply { if (room.callId != null) add(callJson(room)) else room.endedCall?.let(::add) }) }
    }
    route("GET", "$API/call") { call ->
        val room = query(call) ?: return@route refused()
        synchronized(rooms) { if (room.callId == null) error(404, "NoCall", "No call in this room") else data("call", callJson(room)) }
    }
    route("GET", "$API/viewers") { call ->
        val room = query(call) ?: return@route refused()
        synchronized(rooms) { data("viewers", JsonArray().apply { room.viewers.forEach(::add) }) }
    }
    route("GET", "$API/participants") { call ->
        val room = query(call) ?: return@route refused()
        synchronized(rooms) { data("participants", JsonArray().apply { room.participants.forEach(::add) }) }
    }
    route("GET", "$API/chats") { call ->
        val room = query(call) ?: return@route refused()
        synchronized(rooms) { data("chats", JsonArray().apply { room.callId?.let { flags(it).chats.forEach(::add) } }) }
    }
    route("POST", "$API/viewers") { call ->
        val room = conference(call, call.string("organizer_id")) ?: return@route refused()
        val viewer = JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("user_id", call.user.id)
            addProperty("display_name", call.string("display_name"))
            addProperty("image_url", call.user.imageUrl)
            addProperty("is_organizer", call.user.id == room.organizerId)
            addProperty("phone_number", call.string("phone_number"))
            addProperty("channel_id", call.string("channel_id"))
            addProperty("start_date", System.currentTimeMillis() / 1000)
            addProperty("token", UUID.randomUUID().toString())
        }
        synchronized(rooms) { room.viewers += viewer }
        realtime.follow(room.organizerId, call.string("channel_id"))
        data("viewer", viewer)
    }
    route("PUT", "$API/viewers/{id}") { call ->
        val id = call.params.getValue("id")
        synchronized(rooms) {
            val room = rooms.roomOfViewer(id)
            val viewer = room?.viewers?.firstOrNull { it.get("id").asString == id && it.get("user_id").asString == call.user.id }
                ?: return@route error(404, "NotFound", "No such viewer")
            call.json.get("channel_id")?.let { viewer.add("channel_id", it) }
            if (call.json.get("is_active")?.asBoolean == false) {
                // Its participant, if any, leaves on its own (PUT participants) or with the call (clearroom).
                room.viewers.remove(viewer)
                if (room.participants.isEmpty()) room.callId = null
            }
            data("viewer", viewer)
        }
    }
    route("POST", "$API/webrtcsettings") { call ->
        val room = conference(call, call.string("organizer_id")) ?: return@route refused()
        synchronized(rooms) {
            val viewer = room.viewers.firstOrNull { it.get("id").asString == call.string("viewer_id") && it.get("user_id").asString == call.user.id }
                ?: return@route error(404, "NotFound", "Register as a viewer first")
            if (room.participants.none { it.get("viewer_id")?.asString == call.string("viewer_id") }) {
                val starts = room.callId == null
                val participant = rooms.participant(room, JsonObject().apply {
                    listOf("user_id", "display_name", "image_url").forEach { add(it, viewer.get(it)) }
                    addProperty("viewer_id", call.string("viewer_id"))
                    addProperty("is_webrtc", true)
                    addProperty("is_muted", call.json.get("audio_muted")?.asBoolean == true)
                    addProperty("has_video", call.json.get("video_muted")?.asBoolean == false)
                    addProperty("access_key", UUID.randomUUID().toString())
                })
                viewer.add("participant_id", participant.get("id"))
                // A listening app no longer polls: it learns the call and its people from these.
                if (starts) sendRoomEvent(room.organizerId, "start", JsonObject().apply { add("call", callJson(room)) })
                sendRoomEvent(room.organizerId, "add", JsonObject().apply { add("participant", participant) })
            }
            val host = call.request.requestUrl!!.host
            MeetingsServer.json(200, JsonObject().apply {
                add("data", JsonObject().apply {
                    addProperty("password", viewer.get("token").asString)
                    add("sip", JsonObject().apply {
                        addProperty("username", viewer.get("id").asString)
                        addProperty("domain", host)
                        addProperty("port", 5061)
                        addProperty("sip_transport_type", "tls")
                        add("realms", JsonArray().apply { add(JsonObject().apply { addProperty("ws_uri", "wss://$host") }) })
                    })
                })
            })
        }
    }
    // An image load sends no token: the organizer id and the room's PIN in its address let it in.
    route("GET", "$API/screencap/{participant}", signedIn = false) { call ->
        val url = call.request.requestUrl!!
        val room = state.accountById(url.queryParameter("organizer_id").orEmpty())?.let(rooms::room)
            ?.takeIf { !it.pinRequired || url.queryParameter("organizer_pin") == it.pin } ?: return@route refused()
        val id = call.params.getValue("participant")
        val presenting = synchronized(rooms) { room.participants.any { it.get("id").asString == id && it.get("presenting_screen")?.asBoolean == true } }
        if (!presenting) return@route error(404, "NotFound", "Nobody shares this screen")
        synchronized(rooms) { rooms.screencaps += id }
        // Every capture served is the same blank 16 by 9 image, whoever presents, and never shows
        // the participant's screen.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB), "png", it) }
        MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png.toByteArray()))
    }
}

/** The room's dial-in numbers, as PhoneNumber reads them. */
private fun accessNumbers(room: RoomState.Room) = JsonArray().apply {
    add(JsonObject().apply {
        addProperty("phone_number", room.accessNumber)
        addProperty("display_phone_number", room.accessNumber)
        addProperty("did_status", "public")
    })
}

/** The account's own room in its user record: PINs, whether guests need one, its dial-in numbers. */
fun RoomState.describe(account: MeetingsState.Account, user: JsonObject) {
    val room = room(account)
    user.addProperty("pin", room.pin)
    user.addProperty("organizer_pin", room.organizerPin)
    user.addProperty("pin_required", room.pinRequired)
    user.add("access_numbers", accessNumbers(room))
    user.add("own_room", JsonObject().apply { addProperty("path", "/room/${account.username}") })
}
