/*
 * Logs in for real and then has the server push a start event into the user's room. The test
 * checks that the call lands on the conference object the app's screens use. The event is sent
 * again and again until it sticks, because delivery depends on the app's subscription and on when
 * its first refresh answers.
 */
package com.solvino.activity

import com.google.gson.JsonObject
import com.solvino.AppDriver
import com.solvino.appConference
import com.solvino.activity.LogInTest.Companion.completeAccount
import com.solvino.standin.MeetingsServer
import com.solvino.standin.sendRoomEvent
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's realtime path from the start: it follows the user's room on its private channel and takes in the room's events. */
@RunWith(RobolectricTestRunner::class)
class RealtimeTest {

    @After fun stopApp() = AppDriver.stop()

    @Test
    fun roomEventReachesTheConference() {
        val account = completeAccount(server.state, "ida@example.com")
        LogInTest.logIn("ida@example.com", "secret123")
        // Only the screen change after log-in is awaited; the activity itself is not used.
        AppDriver.next()
        // The user's conference, the one the app's screens are given.
        val conference = appConference()

        // The id is what the last assertion looks for on the conference's call.
        val call = JsonObject().apply { addProperty("id", "call-1") }
        // Sent once the app has subscribed, through the server's channel auth, to the room's channel, and again
        // until the conference holds it: the app's first refresh, asked before the event, may answer after it
        // with the server's state, where no call runs.
        val start = JsonObject().apply { add("call", call) }
        // A count of zero makes the block yield null, so sending repeats until sendRoomEvent
        // reports more than zero.
        AppDriver.waitFor { server.sendRoomEvent(account.id, "start", start).takeIf { it > 0 } }
        // Each miss sleeps 100 ms and resends before yielding null, so an event wiped out by the
        // late refresh is delivered once more.
        val held = AppDriver.waitFor { conference.call ?: run { Thread.sleep(100); server.sendRoomEvent(account.id, "start", start); null } }
        assertEquals("call-1", held.id)
    }

    companion object {
        lateinit var server: MeetingsServer
        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
