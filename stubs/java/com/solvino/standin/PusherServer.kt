/*
 * Stand-in for the Pusher realtime server (the app's channels, see ConferenceModule and
 * PusherManagerImpl), served on this machine's loopback by okhttp's MockWebServer, which upgrades
 * ws://host:port/app/{key} to a websocket. It speaks the client library's protocol (version 5):
 * "pusher:connection_established" with a socket id, "pusher:ping" answered by "pusher:pong",
 * "pusher:subscribe" / "pusher:unsubscribe", "pusher_internal:subscription_succeeded", channel
 * events, and "pusher:error" for an unknown app key or a refused subscription.
 *
 * A private channel is joined only with the signature Pusher asks for: "{key}:{hex HMAC-SHA256 of
 * "socket_id:channel_name" with the app secret}", which the meetings server's stand-in signs on its
 * channel-auth endpoint (sign()). The meetings server sends a room's events with trigger().
 * start() points the app at it through the system property "solvino.pusher" ("host:port").
 */
package com.solvino.standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class PusherServer(val key: String = APP_KEY) : Dispatcher() {

    private val secret = ByteArray(20).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }
    private val server = MockWebServer()
    private val sockets = AtomicLong()
    /** The channels each open connection has joined, by socket id. */
    private val connections = ConcurrentHashMap<String, Pair<WebSocket, MutableSet<String>>>()

    fun start(): PusherServer {
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), 0)
        System.setProperty(PUSHER_PROPERTY, "${server.hostName}:${server.port}")
        return this
    }

    fun stop() {
        System.clearProperty(PUSHER_PROPERTY)
        connections.values.forEach { it.first.close(1001, "Server going away") }
        server.shutdown()
    }

    /** The auth a client sends to subscribe the socket to the private channel. */
    fun sign(socketId: String, channel: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        return "$key:" + mac.doFinal("$socketId:$channel".toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** Sends the event to every connection subscribed to the channel; how many got it. */
    fun trigger(channel: String, event: String, data: String): Int {
        val message = message(event, data, channel)
        return connections.values.count { (socket, channels) -> channel in channels && socket.send(message) }
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath.orEmpty()
        if (!path.startsWith("/app/") || request.getHeader("Upgrade")?.equals("websocket", true) != true) {
            return MockResponse().setResponseCode(404)
        }
        return MockResponse().withWebSocketUpgrade(Connection(path.removePrefix("/app/")))
    }

    private inner class Connection(private val appKey: String) : WebSocketListener() {
        private val socketId = "${sockets.incrementAndGet()}.${System.nanoTime() % 1_000_000}"
        private val channels: MutableSet<String> = ConcurrentHashMap.newKeySet()

        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (appKey != key) {
                webSocket.send(error("App key $appKey not in this cluster", 4001))
                webSocket.close(4001, "Unknown app key")
                return
            }
            connections[socketId] = webSocket to channels
            webSocket.send(message("pusher:connection_established",
                JsonObject().apply { addProperty("socket_id", socketId); addProperty("activity_timeout", 120) }.toString()))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val event = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
                ?: return run { webSocket.send(error("Invalid JSON", 4200)) }
            // "data" comes as an object or as a string holding one.
            val data = event.get("data")?.let { if (it.isJsonPrimitive) JsonParser.parseString(it.asString) else it }
                ?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            val channel = data.get("channel")?.asString.orEmpty()
            // Any other event is dropped, client- events included. When an app has client events
            // enabled, Pusher passes them on to the channel's other subscribers; here no other
            // connection ever receives them.
            when (event.get("event")?.asString) {
                "pusher:ping" -> webSocket.send(message("pusher:pong", "{}"))
                "pusher:subscribe" -> {
                    val auth = data.get("auth")?.asString.orEmpty()
                    // A presence- channel is joined here with no signature at all. Pusher refuses
                    // a presence channel without a signed auth, which covers its channel_data as
                    // well. Only private- channels are checked against sign().
                    if (channel.startsWith("private-") && !MessageDigest.isEqual(auth.toByteArray(), sign(socketId, channel).toByteArray())) {
                        webSocket.send(error("Invalid signature: Expected HMAC SHA256 hex digest of $socketId:$channel", null))
                    } else {
                        channels += channel
                        webSocket.send(message("pusher_internal:subscription_succeeded", "{}", channel))
                    }
                }
                "pusher:unsubscribe" -> channels -= channel
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            connections.remove(socketId)
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            connections.remove(socketId)
        }
    }

    companion object {
        const val PUSHER_PROPERTY = "solvino.pusher"
        /** The app key the app connects with (ConferenceModule). */
        const val APP_KEY = "PUSHER_APP_KEY"

        private fun message(event: String, data: String, channel: String? = null): String = JsonObject().apply {
            addProperty("event", event)
            channel?.let { addProperty("channel", it) }
            addProperty("data", data)
        }.toString()

        private fun error(text: String, code: Int?): String = JsonObject().apply {
            addProperty("event", "pusher:error")
            add("data", JsonObject().apply { addProperty("message", text); addProperty("code", code) })
        }.toString()
    }
}
