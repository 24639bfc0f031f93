package com.solvino.activity

import com.google.gson.JsonObject
import com.solvino.AppDriver
import com.solvino.SolviNo
import com.solvino.fragment.ChatFragment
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
import org.robolectric.RuntimeEnvironment

/** The app's realtime path from the start: it follows the user's room on its private channel and takes in the room's events. */
@RunWith(RobolectricTestRunner::class)
class RealtimeTest {

    @After fun stopApp() = AppDriver.stop()

    @Test
    fun roomEventReachesTheConference() {
        val account = completeAccount(server.state, "ida@example.com")
        LogInTest.logIn("ida@example.com", "secret123")
        AppDriver.next()
        // The user's conference, the one the app's screens are given.
        val conference = ChatFragment().also { (RuntimeEnvironment.getApplication() as SolviNo).conferenceComponent.inject(it) }.conference

        val call = JsonObject().apply { addProperty("id", "call-1") }
        // Sent once the app has subscribed, through the server's channel auth, to the room's channel.
        AppDriver.waitFor { server.sendRoomEvent(account.id, "start", JsonObject().apply { add("call", call) }).takeIf { it > 0 } }
        assertEquals("call-1", AppDriver.waitFor { conference.call }.id)
    }

    companion object {
        lateinit var server: MeetingsServer
        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
