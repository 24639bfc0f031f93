package com.garbeno.telecom

import android.telecom.Connection

/**
 * Holds the telecom connections of the app's calls, keyed by call id.
 */
interface TelecomConnectionRepository {
    /** The connection for the call [callId], handed to the telecom framework. */
    fun createConnection(callId: String): Connection

    /** Drops every connection held. */
    suspend fun clearConnections()
}
