/*
 * Part of the meetings REST server's stand-in (MeetingsServer): the realtime routes of a conference
 * and the sending of a room's events through the Pusher server's stand-in (PusherServer).
 *
 * POST channels issues a channel id to the signed-in user; POST channelauth signs a subscription
 * (form socket_id, channel_name) for the user's own room channel "private-room-ch-{user id}" or a
 * channel "private-{id}" issued to them, and refuses any other with 403. sendRoomEvent() sends an
 * event of an organizer's room on the room's own channel and on each channel following the room,
 * in the shape PusherManagerImpl reads: event "message", data {"data": "{"type", "data": {"action":
 * {"type": action}, ...values}}"}.
 */
package com.solvino.standin

import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** The realtime side of the meetings server: the Pusher server and the channels issued on it. */
class Realtime(val pusher: PusherServer = PusherServer()) {
    /** The account each channel id was issued to. */
    val channels = ConcurrentHashMap<String, String>()
    /** The channel ids following each organizer's room. */
    val followers = ConcurrentHashMap<String, MutableSet<String>>()

    fun follow(organizerId: String, channelId: String) {
        followers.values.forEach { it.remove(channelId) }
        followers.getOrPut(organizerId) { ConcurrentHashMap.newKeySet() } += channelId
    }
}

fun MeetingsServer.conferenceRoutes() {
    route("POST", "${MeetingsServer.API}/channels") { call ->
        val id = UUID.randomUUID().toString().replace("-", "")
        realtime.channels[id] = call.user.id
        MeetingsServer.data("channel", JsonObject().apply { addProperty("channel_id", id) })
    }
    route("POST", "${MeetingsServer.API}/channelauth") { call ->
        val channel = call.form["channel_name"].orEmpty()
        val socketId = call.form["socket_id"].orEmpty()
        val mine = channel == ROOM_CHANNEL + call.user.id ||
            (channel.startsWith("private-") && realtime.channels[channel.removePrefix("private-")] == call.user.id)
        if (!mine || socketId.isEmpty()) {
            MeetingsServer.error(403, "Forbidden", "Not your channel")
        } else MeetingsServer.json(200, JsonObject().apply { addProperty("auth", realtime.pusher.sign(socketId, channel)) })
    }
}

/** Sends the action with its values to everyone following the organizer's room; how many got it. */
fun MeetingsServer.sendRoomEvent(organizerId: String, action: String, values: JsonObject, type: String = "call"): Int {
    val data = values.deepCopy().apply { add("action", JsonObject().apply { addProperty("type", action) }) }
    val message = JsonObject().apply {
        addProperty("data", JsonObject().apply { addProperty("type", type); add("data", data) }.toString())
    }.toString()
    val channels = listOf(ROOM_CHANNEL + organizerId) + realtime.followers[organizerId].orEmpty().map { "private-$it" }
    return channels.sumOf { realtime.pusher.trigger(it, "message", message) }
}

private const val ROOM_CHANNEL = "private-room-ch-"
