/*
 * Telecom ConnectionService that turns call requests into Connection objects obtained from
 * TelecomConnectionRepository by call uuid. It fills each connection's caller name and tel address
 * from the request extras. Outgoing requests carry the keys directly in their extras, while
 * incoming ones nest them under EXTRA_INCOMING_CALL_EXTRAS. CallExtras builds a bundle with the
 * same keys. Failed creations with no uuid, unbinding and destruction clear the repository's
 * connections in coroutines on externalScope, so the clearing may finish after the callback
 * returns.
 */
package com.garbeno.telecom

import com.garbeno.common.logging.Logger2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.DisconnectCause
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DialpadConnectionService : ConnectionService() {

    @set:Inject
    lateinit var telecomConnectionRepository: TelecomConnectionRepository

    @Inject
    lateinit var externalScope: CoroutineScope

    @Inject
    lateinit var appLog: Logger2

    object CallExtras {
        /**
         * Keys match the companion constants read by the create callbacks; hide_number is always
         * written as false, so numbers built here are shown.
         */
        @JvmStatic
        fun createExtras(uuid: String, phoneNumber: String, displayName: String?): Bundle {
            val bundle = Bundle()
            bundle.putString("uuid", uuid)
            bundle.putString("phone_number", phoneNumber)
            bundle.putString("display_name", displayName)
            bundle.putBoolean("hide_number", false)
            return bundle
        }
    }

    override fun onCreate() {
        // Injection must come first because the callbacks use the lateinit fields, which would
        // throw if read before assignment.
        AndroidInjection.inject(this)
    }

    /**
     * Mutates and returns the same connection; the caller name is set only when one is given,
     * always as allowed, while only the number follows hideNumber.
     */
    private fun attachExtraInfoToConnection(connection: Connection, phoneNumber: String, displayName: String?,
                                            hideNumber: Boolean) = connection.apply {
        displayName?.run { setCallerDisplayName(this, TelecomManager.PRESENTATION_ALLOWED) }
        val addressPresentation = if (hideNumber) {
            TelecomManager.PRESENTATION_RESTRICTED
        } else {
            TelecomManager.PRESENTATION_ALLOWED
        }

        // For a number "123" this yields the URI tel:123.
        val uri = Uri.fromParts(PhoneAccount.SCHEME_TEL, phoneNumber, null)
        setAddress(uri, addressPresentation)
    }

    override fun onCreateOutgoingConnection(
            connectionManagerPhoneAccount: PhoneAccountHandle?,
            request: ConnectionRequest?
    ): Connection {
        appLog.info(TAG, "Creating Outgoing call Connection for ${request?.extras?.getString(KEY_UUID)}")
        // A missing uuid falls through to a failed connection with an ERROR cause. A missing phone
        // number returns from the whole function inside let, also as a failed connection.
        return request?.extras?.getString(KEY_UUID)?.let { callId ->
            appLog.info(TAG, "Number of active connections: ${allConnections.size}")

            val phoneNumber = request.extras?.getString(KEY_PHONE_NUMBER) ?: return Connection.createFailedConnection(
                DisconnectCause(DisconnectCause.ERROR))
            val displayName = request.extras?.getString(KEY_DISPLAY_NAME)
            // The elvis only covers null extras; getBoolean already gives false for an absent key.
            val hideNumber = request.extras?.getBoolean(KEY_HIDE_NUMBER) ?: false
            val connection = telecomConnectionRepository.createConnection(callId)
            attachExtraInfoToConnection(connection, phoneNumber, displayName, hideNumber)
        } ?: Connection.createFailedConnection(DisconnectCause(DisconnectCause.ERROR))
    }

    override fun onCreateIncomingConnection(
            connectionManagerPhoneAccount: PhoneAccountHandle?,
            request: ConnectionRequest?
    ): Connection {
        // Incoming call data sits in a nested bundle, not in the request's top-level extras.
        val bundle = request?.extras?.getBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS)
        appLog.info(TAG, "Creating Incoming call Connection for ${bundle?.getString(KEY_UUID)}")

        return bundle?.getString(KEY_UUID)?.let { callId ->
            appLog.info(TAG, "Number of active connections: ${allConnections.size}")

            // Same non-local return as the outgoing path: no number means a failed connection.
            val phoneNumber = bundle.getString(KEY_PHONE_NUMBER) ?: return Connection.createFailedConnection(
                    DisconnectCause(DisconnectCause.ERROR))
            val displayName = bundle.getString(KEY_DISPLAY_NAME)
            val hideNumber = bundle.getBoolean(KEY_HIDE_NUMBER)
            val connection = telecomConnectionRepository.createConnection(callId)
            attachExtraInfoToConnection(connection, phoneNumber, displayName, hideNumber)
        } ?: Connection.createFailedConnection(DisconnectCause(DisconnectCause.ERROR))
    }

    override fun onCreateOutgoingConnectionFailed(connectionManagerPhoneAccount: PhoneAccountHandle?,
                                                  request: ConnectionRequest?) {
        // Only a failure with no uuid clears every connection; a known uuid is just logged.
        externalScope.launch {
            val uuid: String? = request?.extras?.getString(KEY_UUID)
            appLog.debug(TAG, "Creating outgoing Connection failed for call: $uuid", null)
            if (uuid == null) {
                telecomConnectionRepository.clearConnections()
            }
        }
    }

    override fun onCreateIncomingConnectionFailed(connectionManagerPhoneAccount: PhoneAccountHandle?,
                                                  request: ConnectionRequest?) {
        externalScope.launch {
            // Reads the uuid from the same nested bundle as onCreateIncomingConnection.
            val uuid: String? = request?.extras?.getBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS)
                    ?.getString(KEY_UUID)

            appLog.debug(TAG, "Creating incoming Connection failed for call: $uuid", null)
            if (uuid == null) {
                telecomConnectionRepository.clearConnections()
            }
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        appLog.info(TAG, "TELECOM SERVICE onUnbind(); connections: ${allConnections.size}")
        // Launched rather than awaited, so super.onUnbind runs before the clearing completes.
        externalScope.launch {
            telecomConnectionRepository.clearConnections()
        }
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        appLog.info(TAG, "TELECOM SERVICE onDestroy(); connections: ${allConnections.size}")
        // Clears again here, since destruction can follow without a prior unbind having emptied
        // the repository.
        externalScope.launch {
            telecomConnectionRepository.clearConnections()
        }
    }

    companion object {
        const val TAG = "ActiveCall: DialpadConnectionService"
        const val KEY_UUID = "uuid"
        const val KEY_PHONE_NUMBER = "phone_number"
        const val KEY_DISPLAY_NAME = "display_name"
        const val KEY_HIDE_NUMBER = "hide_number"
    }

}
