/*
 * Stand-in state of the meetings REST server (see MeetingsServer): the accounts with their salted
 * password hashes, profiles, settings and devices, the OAuth2 tokens the server has issued, and
 * the codes and tokens that the sign-in services' stand-ins (SignInStandIns) have issued for an
 * account. All of it lives in memory for as long as the server does.
 */
package com.solvino.standin

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID

class MeetingsState {

    class Account(val id: String, var email: String, var name: String) {
        internal var salt = ""
        internal var passwordHash: String? = null
        var firstName: String? = name.substringBefore(' ')
        var lastName: String? = name.substringAfter(' ', "")
        val phones = mutableListOf<String>()
        var organization: String? = null
        var username: String? = null
        var imageUrl: String? = null
        var linkedinId: String? = null
        /** The user's plan: free unless a test makes it pro. */
        var pro = false
        /** Whether the plan's 45-minute limit on conferences applies to the account (a test sets it). */
        var freeTimeout = false
        val settings = JsonObject().apply {
            listOf("email_conference_invite", "sms_conference_invite", "email_conference_creation",
                "email_conference_reminder", "email_call_summary").forEach { addProperty(it, true) }
            addProperty("access_to_recording", "organizer_only")
        }
        /** Push tokens by device id. */
        val devices = mutableMapOf<String, String>()
    }

    /** Who a sign-in service says holds a code or token it issued. */
    class Identity(val provider: String, val email: String, val name: String)

    private class Grant(val accountId: String, val expiresAt: Long)

    private val random = SecureRandom()
    private val accounts = mutableListOf<Account>()
    private val accessTokens = mutableMapOf<String, Grant>()
    private val refreshTokens = mutableMapOf<String, String>()
    private val signIns = mutableMapOf<String, Identity>()
    val pictures = mutableMapOf<String, ByteArray>()
    val rooms = RoomState()
    val lists = ListState()
    /**
     * What each social network ("linkedin", "twitter", "salesforce") knows: its people, each a
     * "person" (id, name, line1, type) and the "profile" the network gives once one is chosen.
     */
    val socialPeople = mapOf("linkedin" to mutableListOf<JsonObject>(), "twitter" to mutableListOf(), "salesforce" to mutableListOf())
    /** The person chosen on each network for a participant: participant id to network to entry. */
    val socialLinks = java.util.concurrent.ConcurrentHashMap<String, MutableMap<String, JsonObject>>()

    /** Seconds an issued access token stays valid. */
    var tokenLifetimeSeconds = 3600L

    @Synchronized
    fun addAccount(email: String, password: String?, name: String): Account =
        Account(UUID.randomUUID().toString(), email, name).also { account ->
            password?.let { setPassword(account, it) }
            accounts += account
        }

    @Synchronized
    fun account(email: String): Account? = accounts.firstOrNull { it.email.equals(email, ignoreCase = true) }

    @Synchronized
    fun accountById(id: String): Account? = accounts.firstOrNull { it.id == id }

    @Synchronized
    fun accountWithUsername(username: String): Account? =
        accounts.firstOrNull { it.username.equals(username, ignoreCase = true) }

    fun setPassword(account: Account, password: String) {
        account.salt = newToken()
        account.passwordHash = hash(account.salt, password)
    }

    fun checkPassword(account: Account, password: String): Boolean =
        account.passwordHash != null && MessageDigest.isEqual(
            account.passwordHash!!.toByteArray(), hash(account.salt, password).toByteArray())

    /** A new token pair for the account, in the OAuth2 token response's shape. */
    @Synchronized
    fun issueTokens(account: Account, lifetimeSeconds: Long = tokenLifetimeSeconds): JsonObject {
        val access = newToken()
        val refresh = newToken()
        accessTokens[access] = Grant(account.id, System.currentTimeMillis() + lifetimeSeconds * 1000)
        refreshTokens[refresh] = account.id
        return JsonObject().apply {
            addProperty("access_token", access)
            addProperty("refresh_token", refresh)
            addProperty("expires_in", lifetimeSeconds)
            addProperty("token_type", "Bearer")
        }
    }

    /** The account an access token belongs to, or why it is refused ("invalid_token", "expired_token"). */
    @Synchronized
    fun authenticate(accessToken: String): Pair<Account?, String?> {
        val grant = accessTokens[accessToken] ?: return null to "invalid_token"
        if (System.currentTimeMillis() >= grant.expiresAt) return null to "expired_token"
        return accountById(grant.accountId) to null
    }

    /** Trades a refresh token (once) for a new pair; null for one the server does not know. */
    @Synchronized
    fun refresh(refreshToken: String): JsonObject? {
        val accountId = refreshTokens.remove(refreshToken) ?: return null
        return issueTokens(accountById(accountId) ?: return null)
    }

    /** Ends every session of the account. */
    @Synchronized
    fun revokeTokens(account: Account) {
        accessTokens.values.removeAll { it.accountId == account.id }
        refreshTokens.values.removeAll { it == account.id }
    }

    /** A code or token of a sign-in service for the account it signed in. */
    @Synchronized
    fun issueSignIn(provider: String, email: String, name: String): String =
        newToken().also { signIns[it] = Identity(provider, email, name) }

    /** The identity behind a sign-in code or token, each good once. */
    @Synchronized
    fun redeemSignIn(provider: String, token: String): Identity? =
        signIns[token]?.takeIf { it.provider == provider }?.also { signIns.remove(token) }

    private fun newToken(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun hash(salt: String, password: String): String =
        MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray())
            .joinToString("") { "%02x".format(it) }
}
