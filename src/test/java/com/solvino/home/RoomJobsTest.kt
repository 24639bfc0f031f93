/*
 * Exercises the home screen's room jobs against the server. These are the drawer header, starting
 * one's own conference, joining another room by PIN, by name, from the recent list or from a link,
 * dialling in, and viewing a screen share. home() seeds and logs in the user, and room() seeds a
 * second account whose room is joined. joinScreenOf waits for the join screen to name that room's
 * owner. ShadowSwitchRTCManager.serverLost drops a live call, and CallUtil's current VoIP call is
 * polled for its state.
 */
package com.solvino.home

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.solvino.activity.LinkInterceptorActivity
import com.solvino.home.view.PinDialogFragment
import com.solvino.join.view.JoinOptionsFragment
import com.solvino.model.Storage
import com.solvino.type
import org.robolectric.shadows.ShadowToast
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.solvino.AppDriver
import com.solvino.appConference
import com.solvino.R
import com.solvino.activity.ActiveConferenceActivity
import com.garbeno.switchrtc.ShadowSwitchRTCManager
import com.solvino.activity.LogInTest
import com.solvino.click
import com.solvino.home.view.HomeActivity
import com.solvino.join.view.JoinActivity
import com.solvino.standin.MeetingsServer
import com.solvino.standin.MeetingsState
import com.solvino.util.CallUtil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home, start my own conference, join by PIN, room or link, dial in, watch a screen share. */
@RunWith(RobolectricTestRunner::class)
class RoomJobsTest {

    @After fun stopApp() = AppDriver.stop()

    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A complete account logged in from the start, at home. */
    private fun home(email: String, pinRequired: Boolean = false): Pair<MeetingsState.Account, HomeActivity> {
        val account = LogInTest.completeAccount(server.state, email)
        // Set before log-in so that home sees the room as it should be from the start.
        server.state.rooms.room(account).pinRequired = pinRequired
        LogInTest.logIn(email, "secret123")
        // Pairs the account with the screen that next() gives after log-in, cast to home.
        return account to AppDriver.next() as HomeActivity
    }

    @Test
    fun homeShowsMyRoomAndTheDrawer() {
        val (account, home) = home("hana@example.com", pinRequired = true)
        val header = home.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        fun text(id: Int) = header.findViewById<TextView>(id).text.toString()

        // completeAccount gives every account the same full name, so the header shows that name.
        assertEquals("Ann Lee", text(R.id.profileName))
        // The URL ends in the username, which completeAccount takes from the part of the email
        // before @.
        assertEquals("conference.example/hana", text(R.id.url))
        // This room asks for a PIN, so the header's PIN text can be checked against the server's.
        assertEquals(server.state.rooms.room(account).pin, text(R.id.pin))
        val menu = home.findViewById<NavigationView>(R.id.nav_view).menu
        // all() requires each of the three items to be visible.
        assertTrue(listOf(R.id.menu_conferences, R.id.menu_settings, R.id.menu_sign_out).all { menu.findItem(it).isVisible })
    }

    @Test
    fun startMyOwnConferenceCallsMyRoomByVoip() {
        // Audio and camera are granted first so that the join goes straight into the call without
        // a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val (account, home) = home("sam@example.com")
        home.click(R.id.startConference)
        val join = AppDriver.next() as JoinActivity
        join.click(R.id.joinNow)

        assertTrue(AppDriver.next() is ActiveConferenceActivity)
        val room = server.state.rooms.room(account)
        // singleOrNull stays null on zero or several participants, so the wait ends only when
        // exactly one joined.
        AppDriver.waitFor { room.participants.singleOrNull() }
        assertEquals(account.id, room.participants.single().get("user_id").asString)
        // The call's local state must reach connected; its mere existence is not enough.
        AppDriver.waitFor { CallUtil.getVoipCall()?.takeIf { it.localState == "connected" } }
    }

    /** Another account's room, that account named Bea. */
    private fun room(email: String, pinRequired: Boolean = false): MeetingsState.Account =
        LogInTest.completeAccount(server.state, email).apply {
            // Only the first name is changed, since joinScreenOf expects it in the header.
            firstName = "Bea"
            server.state.rooms.room(this).pinRequired = pinRequired
        }

    /**
     * Defaults to the next screen; callers that already hold the join screen pass it in.
     */
    private fun joinScreenOf(organizer: MeetingsState.Account, join: JoinActivity = AppDriver.next() as JoinActivity): JoinActivity {
        // The header is empty until the room has been looked up, so it is awaited before being
        // compared.
        AppDriver.waitFor { join.findViewById<TextView>(R.id.headerText).text.takeIf { it.isNotEmpty() } }
        // The expected text is the owner's first name followed by 's conference.
        assertEquals("${organizer.firstName}'s conference", join.findViewById<TextView>(R.id.headerText).text.toString())
        return join
    }

    /** Types a room into the home screen's join sheet and goes. */
    private fun HomeActivity.enterRoom(room: String) {
        type(R.id.url, room)
        click(R.id.goButton)
    }

    @Test
    fun joinByPinRefusesAWrongPinThenJoinsByVoip() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val bea = room("bea@example.com", pinRequired = true)
        val (pia, home) = home("pia@example.com")
        home.enterRoom("solvino.com/m/bea")
        // The PIN dialog is a child fragment of home's first fragment, and the wait yields its
        // view once it exists.
        val dialog = AppDriver.waitFor { home.fragments().filterIsInstance<PinDialogFragment>().firstOrNull()?.view }
        val room = server.state.rooms.room(bea)
        val pin = room.pin

        // A 9 put in front makes the PIN wrong while keeping the right one's digits.
        dialog.findViewById<EditText>(R.id.pin).setText("9$pin")
        dialog.findViewById<View>(R.id.next).performClick()
        // isShown needs the view and all its parents to be visible, so the error must really be on
        // screen.
        AppDriver.waitFor { dialog.findViewById<View>(R.id.incorrectPin).takeIf { it.isShown } }
        dialog.findViewById<EditText>(R.id.pin).setText(pin)
        dialog.findViewById<View>(R.id.next).performClick()
        val join = joinScreenOf(bea)
        AppDriver.cover(home)
        join.click(R.id.joinNow)

        // The PIN lets the guest's VoIP call into the room: she becomes a participant.
        val screen = AppDriver.next() as ActiveConferenceActivity
        // Read under the rooms' lock so that a list the server is changing is not read half-way.
        fun mine() = synchronized(server.state.rooms) { room.participants.filter { it.get("user_id")?.asString == pia.id } }
        AppDriver.waitFor { mine().singleOrNull() }
        AppDriver.waitFor { CallUtil.getVoipCall()?.takeIf { it.localState == "connected" } }
        // The app knows her place in the call, which it leaves when the call drops.
        val conference = appConference()
        AppDriver.waitFor { conference.currentUserAsParticipant }

        // The host changes the PIN and the call drops: its retry is refused, places no call and fails again.
        room.pin = "9$pin"
        // Drops the live call, which leads the app to retry it.
        ShadowSwitchRTCManager.serverLost()
        // The refused retry shows up as a fragment tagged callFailed.
        val failed = AppDriver.waitFor { screen.supportFragmentManager.findFragmentByTag("callFailed") }
        // The drop removes this user from the room's participants.
        AppDriver.waitFor { mine().takeIf { it.isEmpty() } }
        // The failed screen's action retries once more, and the refusal is expected to put up a
        // new callFailed fragment.
        failed.requireView().findViewById<View>(R.id.failedAction).performClick()
        // Compared by identity, so only a new fragment ends the wait.
        AppDriver.waitFor { screen.supportFragmentManager.findFragmentByTag("callFailed")?.takeIf { it !== failed } }
        // Neither refused retry left a call in place.
        assertNull(CallUtil.getVoipCall())
        assertTrue(mine().isEmpty())
    }

    @Test
    fun joinByRecentRoomAndUnknownRoomError() {
        val bea = room("bee@example.com")
        val (_, home) = home("rey@example.com")
        home.enterRoom("nobody")
        // An unknown room is expected to give the invalid_user toast, and the wait takes the first
        // toast text that appears.
        assertEquals(home.getString(R.string.invalid_user), AppDriver.waitFor { ShadowToast.getTextOfLatestToast() })

        // With bee saved as recent, typing the prefix be should match exactly one entry.
        Storage.getInstance().saveRecentConference("bee")
        home.type(R.id.url, "be")
        val list = home.findViewById<RecyclerView>(R.id.searchList)
        AppDriver.waitFor { list.adapter!!.itemCount.takeIf { it == 1 } }
        // The list is measured and laid out by hand so that its first view holder exists to be
        // clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        joinScreenOf(bea)
    }

    @Test
    fun joinFromALinkLooksTheRoomUp() {
        val bea = room("bel@example.com")
        home("lin@example.com")
        // The link is opened through LinkInterceptorActivity, the way a tapped link would arrive.
        AppDriver.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://solvino.com/m/bel")).setClass(app, LinkInterceptorActivity::class.java))
        // Home opens and looks the room up; its join screen may already be open by then.
        val opened = AppDriver.next()
        // Either order is accepted; when home comes first, joinScreenOf takes the join screen that
        // follows it.
        if (opened is JoinActivity) joinScreenOf(bea, opened) else { assertTrue(opened is HomeActivity); joinScreenOf(bea) }
    }

    @Test
    fun dialInCallsTheRoomsNumber() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        // A ready SIM with a line number and US country codes gives the app a number to report,
        // which the server is expected to hold in the + form asserted below.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply {
            setSimState(TelephonyManager.SIM_STATE_READY)
            setLine1Number("4155550123")
            setSimCountryIso("us")
            setNetworkCountryIso("us")
        }
        val (account, home) = home("dia@example.com")
        home.click(R.id.startConference)
        val join = AppDriver.next() as JoinActivity
        join.click(R.id.moreOptions)
        val options = join.supportFragmentManager.findFragmentByTag(JoinOptionsFragment.TAG)!!.requireView()
        // Dial-in sits in the join options sheet that moreOptions opens.
        options.findViewById<View>(R.id.dialIn).performClick()

        // nextStartedActivity removes each intent it returns, so earlier intents that are not
        // calls are skipped until ACTION_CALL appears.
        val call = AppDriver.waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CALL } }
        // The dialled number is the room's access number, taken from the call URI's
        // scheme-specific part.
        assertEquals(server.state.rooms.room(account).accessNumber, call.data!!.schemeSpecificPart)
        // The server records the caller as the room's only viewer, with the device's number.
        assertEquals("+14155550123", server.state.rooms.room(account).viewers.single().get("phone_number").asString)
    }

    @Test
    fun viewScreenShareOnlyLoadsTheSharedScreen() {
        val bea = room("bev@example.com")
        // A participant added on the server side, marked as presenting a screen.
        val presenter = server.state.rooms.addParticipant(server.state.rooms.room(bea), "Bea", presentingScreen = true)
        val (_, home) = home("vic@example.com")
        home.enterRoom("bev")
        val join = joinScreenOf(bea)
        join.click(R.id.moreOptions)
        join.supportFragmentManager.findFragmentByTag(JoinOptionsFragment.TAG)!!.requireView()
            .findViewById<View>(R.id.viewScreenShareOnly).performClick()

        assertTrue(AppDriver.next() is ActiveConferenceActivity)
        // Polls the server's screencaps until the presenter's id is among them, which shows that
        // the app loaded that participant's shared screen.
        AppDriver.waitFor { server.state.rooms.screencaps.takeIf { presenter.get("id").asString in it } }
    }

    private fun HomeActivity.fragments() =
        supportFragmentManager.fragments.first().childFragmentManager.fragments

    companion object {
        lateinit var server: MeetingsServer

        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
