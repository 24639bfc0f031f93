/*
 * Handles Firebase Cloud Messaging token refreshes and data messages. A new token schedules FCM
 * registration work only when a user is logged in. A data message is dropped if its payload is
 * empty or addressed to another user; otherwise it is written to the log file and, for the two
 * supported types, shown as a foreground notification whose title and description fall back to
 * string resources.
 */
package com.solvino.service

import com.garbeno.common.Logger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.notification.ForegroundNotificationManager
import com.solvino.worker.FcmRegistrationWorker

class UberFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {

        // Assumes the application class is SolviNo.
        val application = applicationContext as SolviNo
        if (application.isLoggedIn)
            FcmRegistrationWorker.scheduleWork(application)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val data = remoteMessage.data
        if (data.isEmpty()) return

        val application = applicationContext as SolviNo

        // Ignore messages addressed to another user
        val messageUserId = data[USER_ID]
        // A message without a user_id is accepted for whoever is logged in.
        if (messageUserId != null && messageUserId != application.user.id) {
            Logger.log(TAG, "user id from FCM message doesn't match with current user")
            return
        }

        // Written only after the user check, so payloads for other users are not logged.
        Logger.writeMessageToFile(data.toString())

        when (data[TYPE]) {
            CALLED_OWN_NUMBER,
            CALLER_WAITING -> {
                // A missing or empty title or description falls back to the default strings.
                val title: String = data[TITLE]
                        ?.takeIf { it.isNotEmpty() }
                        ?: application.getString(R.string.conference_in_progress)
                val desc: String = data[DESC]
                        ?.takeIf { it.isNotEmpty() }
                        ?: application.getString(R.string.click_to_see_conference)
                ForegroundNotificationManager.notify(this, application.user, title, desc)
            }
            else -> Logger.log(TAG, "Unsupported FCM message type: ${data[TYPE]}")
        }
    }

    companion object {
        private val TYPE = "type"
        private val USER_ID = "user_id"
        private val TITLE = "title"
        private val DESC = "desc"
        private val CALLED_OWN_NUMBER = "called_own_number"
        private val CALLER_WAITING = "caller_waiting"
        private val TAG = UberFirebaseMessagingService::class.java.getSimpleName()
    }
}
