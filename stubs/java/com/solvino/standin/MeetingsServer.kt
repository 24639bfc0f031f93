/*
 * Stand-in for the meetings REST server (network/SolviNoEndpoints.java, its oauth2/token endpoint)
 * and for LinkedIn's OAuth2 token exchange, served on this machine's loopback by okhttp's
 * MockWebServer. start() points the app at it through the system properties that
 * com.solvino.network.Api reads ("solvino.server", "solvino.linkedin").
 *
 * It keeps its state in MeetingsState and answers in the shapes the app parses (see Api's class
 * comment): bodies {"data": {...}}, errors {"error": {"error_type", "error_message", "field",
 * "errors"}, "code"}, the token endpoint unwrapped. Passwords and tokens are checked for real: an
 * endpoint that needs a signed-in user answers 401 with "UserAuthenticationRequired",
 * "invalid_token" or "expired_token", the markers AuthorizationInterceptor looks for.
 * Each endpoint is one route(); later work adds its own the same way.
 */
package com.solvino.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.net.InetAddress
import java.net.URLDecoder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class MeetingsServer(val state: MeetingsState = MeetingsState()) : Dispatcher() {

    /** One request to a route: its path parameters, body and (where the route needs one) user. */
    class Call(val request: RecordedRequest, val params: Map<String, String>, private val account: MeetingsState.Account?) {
        val user: MeetingsState.Account get() = account!!
        val json: JsonObject by lazy {
            runCatching { JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject }.getOrNull() ?: JsonObject()
        }
        val form: Map<String, String> by lazy {
            request.body.clone().readUtf8().split('&').filter { '=' in it }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
        }

        fun string(key: String): String = json.get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
    }

    private class Route(val method: String, val segments: List<String>, val signedIn: Boolean, val handle: (Call) -> MockResponse) {
        fun match(path: List<String>): Map<String, String>? {
            if (path.size != segments.size) return null
            val params = mutableMapOf<String, String>()
            for ((pattern, segment) in segments.zip(path)) {
                if (pattern.startsWith("{")) params[pattern.trim('{', '}')] = segment else if (pattern != segment) return null
            }
            return params
        }
    }

    private val server = MockWebServer()
    private val routes = mutableListOf<Route>()
    val realtime = Realtime()
    /** Each running call's flags, by call id (CallRoutes). */
    val calls = java.util.concurrent.ConcurrentHashMap<String, CallFlags>()
    /** The media statistics each VoIP participant sent, by participant id. */
    val webRtcStats = java.util.concurrent.ConcurrentHashMap<String, MutableList<JsonElement>>()

    val url: String get() = "http://${server.hostName}:${server.port}"

    fun route(method: String, path: String, signedIn: Boolean = true, handle: (Call) -> MockResponse) {
        routes += Route(method, path.split('/'), signedIn, handle)
    }

    fun start(): MeetingsServer {
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), 0)
        System.setProperty(SERVER_PROPERTY, url)
        System.setProperty(LINKEDIN_PROPERTY, "$url/linkedin")
        realtime.pusher.start()
        return this
    }

    fun stop() {
        System.clearProperty(SERVER_PROPERTY)
        System.clearProperty(LINKEDIN_PROPERTY)
        realtime.pusher.stop()
        server.shutdown()
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.pathSegments?.filter { it.isNotEmpty() } ?: emptyList()
        for (route in routes) {
            if (route.method != request.method) continue
            val params = route.match(path) ?: continue
            if (!route.signedIn) return route.handle(Call(request, params, null))
            authenticate(request)?.let { return it }
            val token = request.getHeader("Authorization").orEmpty().removePrefix("Bearer").trim()
            return route.handle(Call(request, params, state.authenticate(token).first))
        }
        // Like any call of the API, one it does not know needs a signed-in user first.
        if (path.take(2) == API.split('/')) authenticate(request)?.let { return it }
        return error(404, "NotFound", "No such endpoint")
    }

    /** Null for a request with a valid access token, else the refusal. */
    private fun authenticate(request: RecordedRequest): MockResponse? {
        val token = request.getHeader("Authorization").orEmpty().removePrefix("Bearer").trim()
        if (token.isEmpty()) return error(401, "UserAuthenticationRequired", "Sign in first")
        val (account, problem) = state.authenticate(token)
        return if (account == null) error(401, problem!!, "The access token is not accepted") else null
    }

    init {
        route("POST", "$API/login", signedIn = false) { call ->
            val account = state.account(call.string("email"))
            if (account == null || !state.checkPassword(account, call.string("password"))) {
                error(401, ApiErrors.INVALID_CREDENTIALS, "Invalid email or password")
            } else signedIn(account)
        }
        route("POST", "$API/signup", signedIn = false) { call ->
            val email = call.string("email")
            val password = call.string("password")
            val existing = state.account(email)
            when {
                !EMAIL.matches(email) -> error(400, "InvalidEmail", "Enter a valid email", "email")
                existing != null && state.checkPassword(existing, password) ->
                    error(409, ApiErrors.EMAIL_PASSWORD_EXISTS, "This account already exists", "email")
                existing != null -> error(409, ApiErrors.EMAIL_CONFLICT, "This email is taken", "email")
                password.length < MIN_PASSWORD -> error(400, ApiErrors.PASSWORD_LENGTH, "Use at least $MIN_PASSWORD characters", "password")
                call.string("name").isBlank() -> error(400, "NameRequired", "Enter your name", "name")
                else -> signedIn(state.addAccount(email, password, call.string("name").trim()))
            }
        }
        // The sign-in services' codes and tokens, as their stand-ins (SignInStandIns) issued them.
        socialLogin("login/android", "code", SignInStandIns.GOOGLE)
        socialLogin("login/microsoft", "access_token", SignInStandIns.MICROSOFT)
        socialLogin("login/linkedin", "access_token", SignInStandIns.LINKEDIN)
        route("POST", "oauth2/token", signedIn = false) { call ->
            val tokens = if (call.string("grant_type") == "refresh_token") state.refresh(call.string("refresh_token")) else null
            if (tokens == null) json(400, JsonObject().apply { addProperty("error", "invalid_grant") }) else json(200, tokens)
        }
        route("GET", "$API/logout") { call -> state.revokeTokens(call.user); json(200, JsonObject()) }

        route("GET", "$API/users") { call -> data("user", userJson(call.user)) }
        route("PUT", "$API/users/{id}") { call -> updateUser(call) }
        route("POST", "$API/profilepictures") { call ->
            if (call.request.getHeader("Content-Type")?.startsWith("image/") != true || call.request.bodySize <= 0) {
                error(400, "InvalidImage", "Send a picture")
            } else {
                val name = "${call.user.id}-${System.nanoTime()}.jpg"
                state.pictures[name] = call.request.body.clone().readByteArray()
                json(200, JsonPrimitive("$url/pictures/$name"))
            }
        }
        route("GET", "pictures/{name}", signedIn = false) { call ->
            state.pictures[call.params["name"]]?.let {
                MockResponse().setHeader("Content-Type", "image/jpeg").setBody(Buffer().write(it))
            } ?: error(404, "NotFound", "No such picture")
        }
        route("GET", "$API/usersettings") { call -> data("user_settings", call.user.settings) }
        route("PUT", "$API/usersettings") { call ->
            call.json.entrySet().forEach { (key, value) -> call.user.settings.add(key, value) }
            data("user_settings", call.user.settings)
        }
        route("POST", "$API/userdevice/{deviceId}") { call ->
            val token = call.string("fcm_token")
            if (token.isEmpty()) return@route error(400, "InvalidDevice", "A push token is required", "fcm_token")
            call.user.devices[call.params.getValue("deviceId")] = token
            data("user_device", JsonObject().apply {
                addProperty("device_id", call.params["deviceId"])
                addProperty("fcm_token", token)
            })
        }

        // LinkedIn's side of its OAuth2 flow: the authorization code for an access token.
        route("POST", "linkedin/oauth/v2/accessToken", signedIn = false) { call ->
            val identity = state.redeemSignIn(SignInStandIns.LINKEDIN_CODE, call.form["code"].orEmpty())
            // LinkedIn's real token endpoint also requires client_id, client_secret and
            // redirect_uri, and refuses a request whose values do not match the app's
            // registration. This stub reads only grant_type and code from the form and ignores
            // every other field.
            if (call.form["grant_type"] != "authorization_code" || identity == null) {
                json(400, JsonObject().apply { addProperty("error", "invalid_request") })
            } else json(200, JsonObject().apply {
                addProperty("access_token", state.issueSignIn(SignInStandIns.LINKEDIN, identity.email, identity.name))
                addProperty("expires_in", 5184000)
            })
        }
        conferenceRoutes()
        roomRoutes()
        listRoutes()
        callRoutes()
    }

    private fun socialLogin(path: String, key: String, provider: String) = route("POST", "$API/$path", signedIn = false) { call ->
        val identity = state.redeemSignIn(provider, call.string(key))
        if (identity == null) {
            error(401, ApiErrors.INVALID_CREDENTIALS, "The sign-in was not accepted")
        } else {
            val account = state.account(identity.email) ?: state.addAccount(identity.email, null, identity.name)
            if (provider == SignInStandIns.LINKEDIN && account.linkedinId == null) account.linkedinId = account.id
            signedIn(account)
        }
    }

    private fun updateUser(call: Call): MockResponse {
        val account = call.user
        if (call.params["id"] != account.id) return error(403, "Forbidden", "Not your account")
        val username = call.json.get("username")?.asString
        if (username != null && state.accountWithUsername(username).let { it != null && it !== account }) {
            return error(409, ApiErrors.USERNAME_UNAVAILABLE, "This room name is taken", "username")
        }
        val phones = call.json.getAsJsonArray("phones")?.map { it.asJsonObject.get("phone_number")?.asString.orEmpty() }
        if (phones != null && phones.any { number -> number.count { it.isDigit() } < MIN_PHONE_DIGITS }) {
            return error(400, ApiErrors.INVALID_PHONE_NUMBER, "Enter a valid phone number", "phones")
        }
        call.json.get("name")?.let {
            account.name = it.asString.trim()
            account.firstName = account.name.substringBefore(' ')
            account.lastName = account.name.substringAfter(' ', "")
        }
        // The room's hold music and time zone are part of the user record (ListState's room).
        listOf("hold_music", "timezone").forEach { key -> call.json.get(key)?.let { state.lists.of(account).room.add(key, it) } }
        call.json.get("first_name")?.let { account.firstName = it.asString }
        call.json.get("last_name")?.let { account.lastName = it.asString }
        call.json.get("organization")?.let { account.organization = it.asString }
        call.json.get("image_url")?.let { account.imageUrl = it.asString }
        username?.let { account.username = it }
        phones?.let { account.phones.clear(); account.phones += it }
        if (call.json.has("first_name") || call.json.has("last_name")) {
            account.name = listOfNotNull(account.firstName, account.lastName).joinToString(" ").trim()
        }
        return data("user", userJson(account))
    }

    private fun signedIn(account: MeetingsState.Account): MockResponse = json(200, JsonObject().apply {
        add("data", JsonObject().apply {
            add("auth", state.issueTokens(account))
            add("user_profile", userJson(account))
        })
    })

    /** The user as com.solvino.model.User reads it. */
    fun userJson(account: MeetingsState.Account): JsonObject = JsonObject().apply {
        addProperty("id", account.id)
        addProperty("name", account.name)
        addProperty("display_name", account.name)
        addProperty("first_name", account.firstName)
        addProperty("last_name", account.lastName)
        addProperty("sign_up_email", account.email)
        add("emails", JsonArray().apply {
            add(JsonObject().apply { addProperty("email", account.email); addProperty("sign_up", true) })
        })
        add("phones", JsonArray().apply {
            account.phones.forEach { number ->
                add(JsonObject().apply { addProperty("phone_number", number); addProperty("display_phone_number", number) })
            }
        })
        addProperty("organization", account.organization)
        addProperty("username", account.username)
        addProperty("room_path", account.username.orEmpty())
        addProperty("image_url", account.imageUrl)
        addProperty("linkedin_id", account.linkedinId)
        state.lists.of(account).room.entrySet().forEach { (key, value) -> add(key, value) }
        addProperty("enable_chat", true)
        addProperty("enable_cohost", true)
        addProperty("is_pro", account.pro)
        addProperty("free_timeout", account.freeTimeout)
        state.rooms.describe(account, this)
    }

    private object ApiErrors {
        const val EMAIL_CONFLICT = "EmailConflict"
        const val EMAIL_PASSWORD_EXISTS = "EmailPasswordExists"
        const val INVALID_CREDENTIALS = "InvalidCredentials"
        const val INVALID_PHONE_NUMBER = "InvalidPhoneNumber"
        const val PASSWORD_LENGTH = "PasswordLength"
        const val USERNAME_UNAVAILABLE = "UsernameUnavailable"
    }

    companion object {
        const val SERVER_PROPERTY = "solvino.server"
        const val LINKEDIN_PROPERTY = "solvino.linkedin"
        const val API = "api/i1"
        const val MIN_PASSWORD = 8
        private const val MIN_PHONE_DIGITS = 7
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

        fun json(code: Int, body: JsonElement): MockResponse =
            MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())

        /** {"data": {key: value}} */
        fun data(key: String, value: JsonElement): MockResponse =
            json(200, JsonObject().apply { add("data", JsonObject().apply { add(key, value) }) })

        /** The error, also as the first entry of its "errors", where the sign-up screen reads it. */
        fun error(code: Int, type: String, message: String, field: String? = null): MockResponse {
            val error = JsonObject().apply {
                addProperty("error_type", type)
                addProperty("error_message", message)
                field?.let { addProperty("field", it) }
            }
            return json(code, JsonObject().apply {
                add("error", error.deepCopy().apply { add("errors", JsonArray().apply { add(error) }) })
                addProperty("code", code)
            })
        }
    }
}
