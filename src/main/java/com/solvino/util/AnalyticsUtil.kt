/*
 * The device id and the current user id live only in process memory. Every event line ends with
 * the user id last given to trackUser, or "none" before any user is tracked or after a logout.
 */
package com.solvino.util

import android.content.Context
import com.garbeno.common.Logger
import com.solvino.model.User

/**
 * The app's analytics calls. No analytics service is wired in: each event, user change and
 * exception is recorded through [Logger] under the "Analytics" tag.
 */
object AnalyticsUtil {
    private const val TAG = "Analytics"

    private var deviceId: String? = null
    private var userId: String? = null

    fun initialize(context: Context, deviceId: String) {
        this.deviceId = deviceId
        Logger.log(TAG, "initialized for device $deviceId (${context.packageName})")
    }

    /** A null user (logged out) clears the tracked user. */
    fun trackUser(user: User?) {
        userId = user?.id
        Logger.log(TAG, "user ${userId ?: "none"}")
    }

    @JvmOverloads
    fun trackEvent(event: String, properties: Map<String, Any>? = null) {
        // For user 42, trackEvent("Join", mapOf("room" to 5)) logs: event "Join" {room=5} user 42;
        // without properties the map part is left out.
        Logger.log(TAG, "event \"$event\"${properties?.let { " $it" } ?: ""} user ${userId ?: "none"}")
    }

    fun trackAuthEvent(type: String, isLoggingIn: Boolean, success: Boolean) {
        // trackAuthEvent("email", true, false) becomes event "Log in" with {type=email,
        // success=false}; isLoggingIn false gives "Sign up".
        trackEvent(if (isLoggingIn) "Log in" else "Sign up", mapOf("type" to type, "success" to success))
    }

    fun logMessage(message: String) {
        Logger.log(TAG, message, Logger.LEVEL.I)
    }

    // Logged below LEVEL.E: Logger reports E-level throwables back here.
    fun trackException(e: Throwable) {
        Logger.log(TAG, e, Logger.LEVEL.W)
    }
}
