package com.solvino.activity

import android.Manifest
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.solvino.AppDriver
import com.solvino.R
import com.solvino.activeconference.view.ConferenceNavigationMenu
import com.solvino.click
import com.solvino.idle
import com.solvino.join.view.JoinActivity
import com.solvino.logInHome
import com.solvino.standin.MeetingsServer
import com.solvino.standin.MeetingsState
import com.solvino.standin.chat
import com.solvino.standin.flags
import com.solvino.type
import com.solvino.util.CallUtil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 16 to 24, in the user's own running conference, joined from home by VoIP. */
@RunWith(RobolectricTestRunner::class)
class ConferenceJobsTest {

    @After fun stopApp() = AppDriver.stop()

    /** The account's own conference, joined from home, once the app knows its call and its own place in it. */
    private fun inConference(email: String): Pair<MeetingsState.Account, ActiveConferenceActivity> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val (account, home) = logInHome(server, email)
        home.click(R.id.startConference)
        (AppDriver.next() as JoinActivity).click(R.id.joinNow)
        val screen = AppDriver.next() as ActiveConferenceActivity
        AppDriver.waitFor { CallUtil.getVoipCall()?.takeIf { it.localState == "connected" } }
        AppDriver.waitFor { screen.conference.currentUserAsParticipant }
        return account to screen
    }

    private fun ActiveConferenceActivity.tab(item: Int) {
        findViewById<ConferenceNavigationMenu>(R.id.navigationMenu).selectedItemId = item
        idle()
    }

    @Test
    fun chatSendsALineAndShowsTheRoomsLines() {
        val (account, screen) = inConference("cho@example.com")
        val room = server.state.rooms.room(account)
        screen.tab(R.id.action_chat)
        val list = screen.findViewById<RecyclerView>(R.id.chatList)

        screen.type(R.id.message, "   ")
        screen.click(R.id.send)
        screen.type(R.id.message, " hello all ")
        screen.click(R.id.send)
        AppDriver.waitFor { screen.findViewById<EditText>(R.id.message).text.takeIf { it.isEmpty() } }
        assertEquals(listOf("hello all"), server.flags(room.callId!!).chats.map { it.get("message").asString })

        // Another's line comes through the realtime server; the user's own came back on it too and shows once.
        server.chat(room, null, "Bea", "hi Ann")
        AppDriver.waitFor { list.adapter!!.itemCount.takeIf { it == 2 } }
        idle()
        assertEquals(2, list.adapter!!.itemCount)
    }

    companion object {
        lateinit var server: MeetingsServer
        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
