/*
 * Feeds caller_waiting pushes straight into the app's messaging service after a user has logged in
 * through AppDriver. The posted notification is inspected through Robolectric's
 * NotificationManager shadow. A push for another user id must post nothing. A push for the
 * logged-in account posts the conference notification with the push's title. Its tap intent
 * carries the user name as roomPath and opens HomeActivity.
 */
package com.solvino.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.solvino.AppDriver
import com.solvino.home.view.HomeActivity
import com.solvino.logInHome
import com.solvino.notification.ConferenceNotificationManagerImpl
import com.solvino.standin.MeetingsServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A "someone is waiting in your room" push, its notification, and home opened on the room. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @After fun stopApp() = AppDriver.stop()

    @Test
    fun callerWaitingPushNotifiesAndOpensHomeOnTheRoom() {
        val (account, _) = logInHome(server, "nia@example.com")
        val service = Robolectric.buildService(UberFirebaseMessagingService::class.java).create().get()
        // Builds the RemoteMessage from a Bundle of data keys and calls onMessageReceived
        // directly, with no message delivery involved.
        fun push(userId: String) = service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("type", "caller_waiting"); putString("user_id", userId); putString("title", "Bo is waiting")
        }))
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        push("someone-else")
        // Checked before the matching push, so a notification found afterwards can only come from
        // that push.
        assertNull(notifications.getNotification(ConferenceNotificationManagerImpl.CONFERENCE_IN_PROGRESS))
        push(account.id)
        val notification = notifications.getNotification(ConferenceNotificationManagerImpl.CONFERENCE_IN_PROGRESS)
        assertEquals("Bo is waiting", shadowOf(notification).contentTitle)

        // savedIntent is the Intent wrapped by the notification's PendingIntent.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(account.username, tap.getStringExtra("roomPath"))
        assertTrue(AppDriver.open(tap) is HomeActivity)
    }

    companion object {
        lateinit var server: MeetingsServer

        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
