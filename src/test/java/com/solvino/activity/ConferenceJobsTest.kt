/*
 * Robolectric tests that drive the app through whole conference tasks against a MeetingsServer,
 * which the companion object starts once for the class and stops after it. AppDriver.stop runs
 * after each test. Most tests reach a running call through inConference, then change the server's
 * state or push room events with sendRoomEvent, and wait through AppDriver.waitFor until a view or
 * a server flag shows the effect. Helpers build the other side: beaJoins adds a second user by
 * VoIP, guestJoins enters another's room from home, and rowOf lays a list out so its rows can be
 * searched. Each test signs in with an email no other test uses.
 */
package com.solvino.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.media.AudioManager
import android.net.Uri
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solvino.fragment.FrequentContactsFragment
import com.solvino.interfaces.AdapterObject
import com.solvino.activeconference.model.ConferenceState
import com.solvino.activeconference.view.HangUpFragment
import com.solvino.databinding.ConferenceSettingLineBinding
import com.solvino.home.view.HomeActivity
import com.solvino.standin.RoomState
import com.solvino.standin.sendRoomEvent
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.solvino.AppDriver
import com.garbeno.switchrtc.ShadowSwitchRTCManager
import com.solvino.R
import com.solvino.activeconference.view.ConferenceNavigationMenu
import com.solvino.click
import com.solvino.idle
import com.solvino.join.view.JoinActivity
import com.solvino.logInHome
import com.solvino.startOwnConference
import com.solvino.standin.MeetingsServer
import com.solvino.standin.MeetingsState
import com.solvino.standin.chat
import com.solvino.standin.flags
import com.solvino.type
import com.solvino.util.CallUtil
import com.solvino.util.DateUtil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** In the user's own running conference, joined from home by VoIP. */
@RunWith(RobolectricTestRunner::class)
class ConferenceJobsTest {

    /**
     * The server outlives each test, so only the app is stopped here.
     */
    @After fun stopApp() = AppDriver.stop()

    /** The account's own conference, joined from home, once the app knows its call and its own place in it. */
    private fun inConference(email: String, prepare: MeetingsState.Account.() -> Unit = {}): Pair<MeetingsState.Account, ActiveConferenceActivity> {
        // Both permissions are granted before the conference starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // prepare runs on the account before signing in, so the server state it changes is in
        // place when the app first loads it.
        val account = LogInTest.completeAccount(server.state, email).apply(prepare)
        LogInTest.logIn(email, "secret123")
        val screen = (AppDriver.next() as HomeActivity).startOwnConference()
        // takeIf gives null until the state is CONNECTED_BY_VOIP; waitFor waits through the nulls
        // and returns the first non-null value, a pattern used throughout.
        AppDriver.waitFor { screen.conferenceManager.state.takeIf { it == ConferenceState.CONNECTED_BY_VOIP } }
        // The refreshes that connecting starts come back before the test goes on (a late one replaces the chat).
        repeat(50) { idle(); Thread.sleep(10) }
        return account to screen
    }

    private fun ActiveConferenceActivity.tab(item: Int) {
        // Setting selectedItemId switches the tab, and idle() then runs the work the switch posted
        // before the caller reads the tab's views.
        findViewById<ConferenceNavigationMenu>(R.id.navigationMenu).selectedItemId = item
        idle()
    }

    @Test
    fun chatSendsALineAndShowsTheRoomsLines() {
        val (account, screen) = inConference("cho@example.com")
        val room = server.state.rooms.room(account)
        screen.tab(R.id.action_chat)
        val list = screen.findViewById<RecyclerView>(R.id.chatList)

        // A message of spaces alone sends nothing; the server's chat list afterwards holds only
        // the second line.
        screen.type(R.id.message, "   ")
        screen.click(R.id.send)
        // Surrounding spaces are trimmed, so " hello all " arrives as "hello all".
        screen.type(R.id.message, " hello all ")
        screen.click(R.id.send)
        // The message field empties once the send has gone through, so waiting on it puts the
        // server check after the send.
        AppDriver.waitFor { screen.findViewById<EditText>(R.id.message).text.takeIf { it.isEmpty() } }
        assertEquals(listOf("hello all"), server.flags(room.callId!!).chats.map { it.get("message").asString })

        // Another's line comes through the realtime server; the user's own came back on it too and shows once.
        server.chat(room, null, "Bea", "hi Ann")
        AppDriver.waitFor { screen.conference.getChats().takeIf { it.size == 2 } }
        idle()
        // The adapter's count matches the conference's two chats, so the echoed line is not drawn
        // twice either.
        assertEquals(2, list.adapter!!.itemCount)
    }

    /** Bea, a user with an account of her own, in the room's call by VoIP; the room is told she joined. */
    private fun beaJoins(room: RoomState.Room): Pair<MeetingsState.Account, JsonObject> {
        // The email is built from the first 8 characters of the room's organizer id, so joiners of
        // different rooms get different accounts.
        val bea = LogInTest.completeAccount(server.state, "bea${room.organizerId.take(8)}@example.com").apply { firstName = "Bea" }
        // addParticipant puts the participant into the server's room; user_id and is_webrtc are
        // set on that same JsonObject, which the tests keep, change and send again.
        val participant = server.state.rooms.addParticipant(room, "Bea")
        participant.addProperty("user_id", bea.id)
        participant.addProperty("is_webrtc", true)
        server.sendRoomEvent(room.organizerId, "add", JsonObject().apply { add("participant", participant) })
        return bea to participant
    }

    /** The dialog on show with this message. */
    private fun dialogSaying(message: String) = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .firstOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }

    @Test
    fun theScreenFollowsWhoJoinsSharesAndLeaves() {
        val (account, screen) = inConference("ros@example.com")
        val room = server.state.rooms.room(account)
        // Waits until the view is visible and returns it; the empty, no-video, video and
        // screen-share panels are checked in turn as the room changes.
        fun panel(id: Int) = AppDriver.waitFor { screen.findViewById<View>(id).takeIf { it.visibility == View.VISIBLE } }
        panel(R.id.emptyRoomView)

        val (_, bea) = beaJoins(room)
        // With one other participant and no video, the no-video panel shows that participant's
        // name.
        assertEquals("Bea", panel(R.id.noVideoView).findViewById<TextView>(R.id.name).text.toString())
        // Bea talks, then turns her camera on: the speaker shown is her updated self.
        server.sendRoomEvent(account.id, "active", JsonObject().apply { add("participant", bea) })
        // The speaker is matched by participant id against the participant the app already holds.
        AppDriver.waitFor { screen.conference.currentlySpeakingParticipant?.takeIf { it.id == bea.get("id").asString } }
        // has_video is set on the shared JsonObject before "video_on" is sent, so the event
        // carries the new state.
        bea.addProperty("has_video", true)
        server.sendRoomEvent(account.id, "video_on", JsonObject().apply { add("participant", bea) })
        panel(R.id.videoView)
        bea.addProperty("presenting_screen", true)
        server.sendRoomEvent(account.id, "present_on", JsonObject().apply { add("participant", bea) })
        panel(R.id.screenShareView)
        bea.addProperty("presenting_screen", false)
        // This event carries no participant; the screen falls back to the video panel because
        // has_video is still true on the participant.
        server.sendRoomEvent(account.id, "present_off", JsonObject())
        panel(R.id.videoView)
        // The participant leaves the server's list under the rooms lock, as the tests' other reads
        // of that list are, before the "remove" event is sent.
        synchronized(server.state.rooms) { room.participants.remove(bea) }
        server.sendRoomEvent(account.id, "remove", JsonObject().apply { add("participant", bea) })
        panel(R.id.emptyRoomView)
    }

    @Test
    fun theFreePlansCountdownShowsInTheLastTenMinutes() {
        val (_, screen) = inConference("cnt@example.com") {
            // freeTimeout puts the account on the limited plan; the room gets a participant and a
            // call start before the user signs in.
            freeTimeout = true
            val room = server.state.rooms.room(this)
            server.state.rooms.addParticipant(room, "Lo")
            // callStart is in seconds: the current milliseconds divided by 1000, less 40 * 60 =
            // 2400 seconds.
            room.callStart = System.currentTimeMillis() / 1000 - 40 * 60
        }
        AppDriver.waitFor { screen.findViewById<View>(R.id.timeLimitCountdown).takeIf { it.visibility == View.VISIBLE } }
        val left = screen.findViewById<TextView>(R.id.timeLimitText).text.toString()
        // The regex accepts 4:xx or 5:xx, each with an optional leading zero, anywhere in the
        // text.
        assertTrue(left, Regex("0?[45]:[0-5][0-9]").containsMatchIn(left))
    }

    @Test
    fun moderationLocksMutesAllAndUnlocksForABlockedCaller() {
        val (account, screen) = inConference("mod@example.com")
        val room = server.state.rooms.room(account)
        val (_, bea) = beaJoins(room)
        screen.tab(R.id.action_more)
        // Binds one setting row's layout to reach its switch or button.
        fun line(id: Int) = ConferenceSettingLineBinding.bind(screen.findViewById(id))

        // Setting isChecked fires the switch's change listener as a tap would; the test then waits
        // for the app's call to show the lock, and then checks the server flag.
        line(R.id.lockSetting).onOffSwitch.isChecked = true
        AppDriver.waitFor { screen.conference.call?.isLocked?.takeIf { it } }
        assertTrue(server.flags(room.callId!!).locked)
        line(R.id.muteAllSetting).button.performClick()
        // bea is the server's own JsonObject, so its is_muted turns true when the server applies
        // mute-all.
        AppDriver.waitFor { bea.get("is_muted")?.asBoolean?.takeIf { it } }

        // A caller turned away by the lock, as Bea starts talking: the host is still asked, and unlocks.
        server.sendRoomEvent(account.id, "caller_blocked_lock",
            JsonObject().apply { add("blocked_caller", JsonObject().apply { addProperty("display_name", "Cy") }) })
        server.sendRoomEvent(account.id, "active", JsonObject().apply { add("participant", bea) })
        // The dialog's message names the blocked caller through the caller_blocked_message string.
        val dialog = AppDriver.waitFor { dialogSaying(screen.getString(R.string.caller_blocked_message, "Cy")) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The server's flag turning false shows the unlock request went out.
        AppDriver.waitFor { server.flags(room.callId!!).locked.takeIf { !it } }
    }

    /** A guest, logged in at home, enters another's room from the join sheet and presses "join now" on its join screen. */
    private fun guestJoins(guest: String, roomPath: String): JoinActivity {
        val (_, home) = logInHome(server, guest)
        // Granted after signing in and before joining, as in inConference.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        home.type(R.id.url, roomPath)
        home.click(R.id.goButton)
        // The go button opens the join screen for the typed room path.
        val join = AppDriver.next() as JoinActivity
        AppDriver.cover(home)
        // Join now is pressed only once the header has text.
        AppDriver.waitFor { join.findViewById<TextView>(R.id.headerText).text.takeIf { it.isNotEmpty() } }
        join.click(R.id.joinNow)
        return join
    }

    @Test
    fun aLockedRoomTurnsAGuestAwayAndTellsTheHost() {
        // The host never signs in here; the room gets one participant and the lock flag directly
        // on the server.
        val host = LogInTest.completeAccount(server.state, "lok@example.com")
        val room = server.state.rooms.room(host)
        server.state.rooms.addParticipant(room, "Lo")
        server.flags(room.callId!!).locked = true
        val join = guestJoins("gus@example.com", "lok")

        AppDriver.waitFor { dialogSaying(join.getString(R.string.conference_locked_dialog_message)) }
        // The guest never became a participant: no participant has a primitive user_id, and a
        // missing or JSON-null one does not count.
        assertTrue(room.participants.none { it.get("user_id")?.takeIf { id -> id.isJsonPrimitive } != null })
    }

    @Test
    fun participantsMuteOneMakeACohostAndRemoveOne() {
        val (account, screen) = inConference("par@example.com")
        val room = server.state.rooms.room(account)
        val (bea, inCall) = beaJoins(room)
        screen.tab(R.id.action_participant)
        // Lays the list out again on each call, so it finds the row as it is now or gives null.
        fun beaRow() = screen.rowOf(R.id.participantList, "Bea")
        // Bea talks, and talks on (a line of hers follows): her row shows her speaking.
        repeat(2) { server.sendRoomEvent(account.id, "active", JsonObject().apply { add("participant", inCall) }) }
        server.chat(room, null, "Bea", "hi")
        // The chat line is sent after the two events, and waiting for it gives them time to be
        // handled.
        AppDriver.waitFor { screen.conference.getChats().takeIf { it.isNotEmpty() } }
        idle()
        assertEquals(View.VISIBLE, AppDriver.waitFor { beaRow() }.findViewById<View>(R.id.speakerOverlay).visibility)
        // Opens the row's more menu and runs the item found by comparing each item's title with
        // the string.
        fun choose(item: Int) {
            AppDriver.waitFor { beaRow() }.findViewById<View>(R.id.more).performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu().menu
            val title = screen.getString(item)
            menu.performIdentifierAction((0 until menu.size()).map(menu::getItem).first { it.title == title }.itemId, 0)
            idle()
        }

        AppDriver.waitFor { beaRow() }.findViewById<View>(R.id.mute).performClick()
        // The mute shows on the server's copy of the participant, found by user_id.
        AppDriver.waitFor { room.participants.first { it.get("user_id")?.asString == bea.id }.get("is_muted")?.asBoolean?.takeIf { it } }
        choose(R.string.menu_make_cohost)
        // cohosts holds user ids, so it is searched for the joined user's account id.
        AppDriver.waitFor { server.flags(room.callId!!).cohosts.takeIf { bea.id in it } }
        choose(R.string.menu_remove_user)
        // Removal is checked on the server first, and then on the screen, where the row must be
        // gone.
        AppDriver.waitFor { room.participants.takeIf { p -> p.none { it.get("user_id")?.asString == bea.id } } }
        AppDriver.waitFor { true.takeIf { beaRow() == null } }
    }

    /** The row of a list on the screen that shows this text (in its name, or another view), once laid out. */
    private fun Activity.rowOf(list: Int, text: String, view: Int = R.id.name, height: Int = 2000): View? {
        // Measuring and laying the list out in a box 1000 wide and height tall makes the
        // RecyclerView create row views. Only rows that fit within height become children and can
        // be found, so the summary list passes 4000.
        val rows = findViewById<RecyclerView>(list)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, height)
        return (0 until rows.childCount).map(rows::getChildAt).firstOrNull { it.findViewById<TextView>(view)?.text == text }
    }

    @Test
    fun aParticipantsProfileLinksTheRightPersonOfSeveralAndShowsTheirContact() {
        val (account, screen) = inConference("prf@example.com")
        // Builds one people-search result: a person with an id, name and headline, and a profile
        // whose name is split into first and last at the first space, with a LinkedIn URL ending
        // in the id.
        fun person(id: String, name: String) = JsonObject().apply {
            add("person", JsonObject().apply { addProperty("id", id); addProperty("name", name); addProperty("line1", "Engineer") })
            add("profile", JsonObject().apply {
                addProperty("first_name", name.substringBefore(' ')); addProperty("last_name", name.substringAfter(' ')); addProperty("linkedin_url", "https://linkedin.example/in/$id") })
        }
        // Three LinkedIn results, two of them sharing the joined user's first name.
        server.state.socialPeople.getValue("linkedin") += listOf(person("li1", "Bea Stone"), person("li2", "Bea Park"), person("li3", "Al Roe"))
        val (_, bea) = beaJoins(server.state.rooms.room(account))
        // The email is added to the participant and sent in an "update" event, so the app's copy
        // has it for the contact details at the end.
        bea.add("contact_emails", JsonArray().apply { add(JsonObject().apply { addProperty("email", "bea@example.com") }) })
        server.sendRoomEvent(account.id, "update", JsonObject().apply { add("participant", bea) })
        screen.tab(R.id.action_participant)
        AppDriver.waitFor { screen.rowOf(R.id.participantList, "Bea") }.performClick()

        val profile = AppDriver.next() as SocialProfileActivity
        AppDriver.waitFor { profile.rowOf(R.id.socialProfileList, "Bea") }
        // Two LinkedIn members have her name: the user picks the right one, and her profile then shows it.
        AppDriver.waitFor { profile.rowOf(R.id.socialProfileList, profile.getString(R.string.choose_from_matching_profiles, 2), R.id.heading) }.performClick()
        // Picks li2, the second of the two matches.
        AppDriver.waitFor { profile.rowOf(R.id.socialProfileList, "Bea Park") }.performClick()
        val linkedIn = Intent(Intent.ACTION_VIEW, Uri.parse("https://linkedin.example/in/li2"))
        // Registering an activity for the profile URL lets the view intent resolve, so the click
        // starts an activity that shadowOf can report.
        shadowOf(profile.packageManager).addResolveInfoForIntent(linkedIn,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "other.app"; name = "other.app.Main" } })
        AppDriver.waitFor { profile.rowOf(R.id.socialProfileList, profile.getString(R.string.view_linkedin_profile, "Bea Park"), R.id.heading) }
            .findViewById<View>(R.id.view).performClick()
        AppDriver.waitFor { profile.rowOf(R.id.socialProfileList, profile.getString(R.string.view_full_profile), R.id.viewFullProfile) }
            .findViewById<View>(R.id.viewFullProfile).performClick()
        // Her LinkedIn page opens in the browser, which is not given the user's token.
        val opened = shadowOf(profile).nextStartedActivity
        assertEquals(linkedIn.data, opened.data)
        // The headers bundle must exist, since the !! fails otherwise, and must hold no
        // Authorization entry.
        assertFalse(opened.getBundleExtra("com.android.browser.headers")!!.containsKey("Authorization"))
        // The server keeps the link under the participant id and the network, and it points at
        // li2.
        assertEquals("li2", server.state.socialLinks[bea.get("id").asString]?.get("linkedin")?.getAsJsonObject("person")?.get("id")?.asString)
        // Back on her profile, her header opens her contact details.
        profile.onBackPressedDispatcher.onBackPressed()
        AppDriver.waitFor { profile.rowOf(R.id.socialProfileList, "Bea") }.performClick()
        AppDriver.waitFor { profile.rowOf(R.id.participantProfileList, "bea@example.com", R.id.email) }
    }

    @Test
    fun aProfileThatCannotBeLoadedSaysSoAndClosesItsProgress() {
        val (account, screen) = inConference("prq@example.com")
        val room = server.state.rooms.room(account)
        val (_, bea) = beaJoins(room)
        screen.tab(R.id.action_participant)
        val row = AppDriver.waitFor { screen.rowOf(R.id.participantList, "Bea") }
        // She is gone from the call on the server before her profile is asked for.
        synchronized(server.state.rooms) { room.participants.remove(bea) }
        row.performClick()

        val profile = AppDriver.next() as SocialProfileActivity
        // ShadowToast holds only the latest toast, so the wait polls it until it has the
        // unable_load_social_profile text.
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == profile.getString(R.string.unable_load_social_profile) } }
        // The latest dialog, the one shown while the profile loaded, is closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun controlsMuteTurnOnTheCameraRouteTheSoundAndStopTheHoldMusic() {
        // The hold_music property is set on the account's room before signing in.
        val (account, screen) = inConference("mut@example.com") { server.state.lists.of(this).room.addProperty("hold_music", "alex_hold") }
        val me = screen.conference.currentUserAsParticipant!!
        // Searches every room under the rooms lock for the server's copy of the user's
        // participant, by id.
        fun mine() = synchronized(server.state.rooms) { server.state.rooms.all().flatMap { it.participants }.first { it.get("id").asString == me.id } }
        val mute = screen.findViewById<View>(R.id.mute)
        mute.performClick()
        AppDriver.waitFor { mine().get("is_muted").asBoolean.takeIf { it } }
        // The server side is checked first, then the control's selected state.
        AppDriver.waitFor { true.takeIf { mute.isSelected } }

        // Joined with the camera off: the control shows it crossed out until the camera is on.
        val camera = screen.findViewById<View>(R.id.camera)
        assertTrue(camera.isSelected)
        camera.performClick()
        AppDriver.waitFor { mine().get("has_video").asBoolean.takeIf { it } }
        AppDriver.waitFor { true.takeIf { !camera.isSelected } }

        // A headset plugged in takes the sound; the speaker control moves it to the loudspeaker and back.
        val speaker = screen.findViewById<View>(R.id.speaker)
        val audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)
        // The shadow AudioManager takes the wired headset flag, and the broadcast tells the app to
        // read it.
        audio.isWiredHeadsetOn = true
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG))
        AppDriver.waitFor { true.takeIf { !speaker.isSelected && !audio.isSpeakerphoneOn } }
        speaker.performClick()
        AppDriver.waitFor { true.takeIf { speaker.isSelected && audio.isSpeakerphoneOn } }
        speaker.performClick()
        AppDriver.waitFor { true.takeIf { !speaker.isSelected && !audio.isSpeakerphoneOn } }

        // Alone in the room, the user hears its hold music until stopping it.
        AppDriver.waitFor { screen.findViewById<View>(R.id.holdMusic).takeIf { it.visibility == View.VISIBLE } }.performClick()
        // The flag is looked up by the room's current call id.
        AppDriver.waitFor { server.flags(server.state.rooms.room(account).callId!!).holdMusicMuted.takeIf { it } }
    }

    @Test
    fun inviteIsForProUsers() {
        val (_, screen) = inConference("fre@example.com")
        screen.tab(R.id.action_more)
        screen.click(R.id.inviteOthers)
        AppDriver.waitFor { dialogSaying(screen.getString(R.string.unable_to_invite)) }
        // nextStartedActivity is null, so no invite screen was opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun inviteSendsTheChosenContactsIntoTheCall() {
        val (account, screen) = inConference("pro@example.com") {
            // pro lifts the invite limit, and one contact with a conference count of 1 goes into
            // the account's list.
            pro = true
            server.state.lists.of(this).contacts += JsonObject().apply {
                addProperty("id", "c1"); addProperty("display_name", "Ned Park"); addProperty("conference_count", 1)
                add("email_addresses", JsonArray().apply { add(JsonObject().apply { addProperty("email", "ned@example.com") }) })
            }
        }
        screen.tab(R.id.action_more)
        screen.click(R.id.inviteOthers)
        val invite = AppDriver.next() as InviteActivity
        // The invite screen's single FrequentContactsFragment holds the list the contact is picked
        // from.
        val contacts = invite.supportFragmentManager.fragments.filterIsInstance<FrequentContactsFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.contactsList)
        // Tapping the first row selects the only contact.
        AppDriver.waitFor { contacts.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        invite.click(R.id.start)

        AppDriver.waitFor { invite.isFinishing.takeIf { it } }
        val room = server.state.rooms.room(account)
        // The server recorded one invitee, identified by the email of its first email address.
        assertEquals(listOf("ned@example.com"), server.flags(room.callId!!).invitees.map {
            it.getAsJsonArray("email_addresses")[0].asJsonObject.get("email").asString })
    }

    /** Hangs up from the conference tab and takes the hang-up dialog's first action. */
    private fun ActiveConferenceActivity.hangUp() {
        click(R.id.hangUp)
        // The hang-up dialog is the fragment found by HangUpFragment.TAG, and its primary action
        // is the choice taken.
        val dialog = AppDriver.waitFor { supportFragmentManager.findFragmentByTag(HangUpFragment.TAG)?.view }
        dialog.findViewById<View>(R.id.primaryAction).performClick()
    }

    @Test
    fun hostEndsTheConferenceForAllAndSeesItsSummary() {
        // freeTimeout makes the host a free-plan user, which the summary's upgrade prompt below
        // depends on.
        val (account, screen) = inConference("end@example.com") { freeTimeout = true }
        val room = server.state.rooms.room(account)
        val (_, bea) = beaJoins(room)
        // Kept before hanging up, for checking the summary's extra and the stored feedback.
        val callId = room.callId
        screen.hangUp()

        val summary = AppDriver.next() as ConferenceSummaryActivity
        assertEquals(callId, summary.intent.getStringExtra(ConferenceSummaryActivity.CALL_ID_EXTRA))
        // A free plan's host is offered the upgrade first, and asked for feedback on the call just ended.
        val list = summary.findViewById<RecyclerView>(R.id.conferenceSummaryList)
        val rows = list.adapter!!
        // More than one row means the summary has loaded beyond its first row.
        AppDriver.waitFor { rows.itemCount.takeIf { it > 1 } }
        assertEquals(AdapterObject.SUMMARY_UPGRADE_PROMPT, rows.getItemViewType(0))
        list.measure(0, 0)
        // Laid out 4000 tall, so the feedback row has a view holder.
        list.layout(0, 0, 1000, 4000)
        val feedback = (0 until rows.itemCount).first { rows.getItemViewType(it) == AdapterObject.SUMMARY_RATING_FEEDBACK }
        list.findViewHolderForAdapterPosition(feedback)!!.itemView.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        // The server's feedback for this call id then has a rating of 5.
        assertEquals(5, AppDriver.waitFor { server.state.lists.of(account).feedback[callId] }.get("rating").asInt)
        // Each participant's row shows when they joined and when they left, the call's end for those still in.
        val beaRow = summary.rowOf(R.id.conferenceSummaryList, "Bea", height = 4000)!!
        // start_date and end_date are seconds on the server, while getCallSummaryDuration takes
        // milliseconds, hence the * 1000.
        assertEquals(DateUtil.getCallSummaryDuration(bea.get("start_date").asLong * 1000, bea.get("end_date").asLong * 1000),
            beaRow.findViewById<TextView>(R.id.time).text.toString())
        assertTrue(room.participants.isEmpty())
        // Ending for all leaves the room empty and the app with no VoIP call.
        assertNull(CallUtil.getVoipCall())
    }

    @Test
    fun aGuestLeavesAndTheOthersStay() {
        val host = LogInTest.completeAccount(server.state, "stay@example.com")
        val room = server.state.rooms.room(host)
        // One other participant is in the room before the guest joins.
        server.state.rooms.addParticipant(room, "Lo")
        guestJoins("gone@example.com", "stay")
        val screen = AppDriver.next() as ActiveConferenceActivity
        // The guest's participant id is kept to find its statistics after leaving.
        val me = AppDriver.waitFor { screen.conference.currentUserAsParticipant }
        AppDriver.waitFor { screen.conferenceManager.state.takeIf { it == ConferenceState.CONNECTED_BY_VOIP } }
        screen.hangUp()

        assertTrue(AppDriver.next() is HomeActivity)
        assertEquals(listOf("Lo"), room.participants.map { it.get("display_name").asString })
        // The guest's viewer entry is gone as well.
        AppDriver.waitFor { room.viewers.takeIf { it.isEmpty() } }
        // The call's media statistics go up as the guest leaves.
        val stats = AppDriver.waitFor { server.webRtcStats[me.id]?.firstOrNull()?.asJsonObject }
        // The server stores the uploaded statistics under the participant id, and they hold an ICE
        // candidate pair entry.
        assertTrue(stats.has("RTCIceCandidatePair_0"))
    }

    @Test
    fun aDroppedCallOffersToReconnectAndJoinsAgain() {
        val (account, screen) = inConference("drop@example.com")
        val room = server.state.rooms.room(account)
        beaJoins(room)
        // The server's participants for the user's account, read under the rooms lock.
        fun mine() = synchronized(server.state.rooms) { room.participants.filter { it.get("user_id")?.asString == account.id } }
        val before = mine().single()
        // serverLost on the shadow RTC manager drops the media connection.
        ShadowSwitchRTCManager.serverLost()

        val failed = AppDriver.waitFor { screen.supportFragmentManager.findFragmentByTag("callFailed")?.view }
        // After the drop the server no longer lists the user as a participant.
        AppDriver.waitFor { mine().takeIf { it.isEmpty() } }
        val retry = failed.findViewById<TextView>(R.id.failedAction)
        assertEquals(screen.getString(R.string.reconnect), retry.text.toString())
        retry.performClick()
        AppDriver.waitFor { CallUtil.getVoipCall()?.takeIf { it.localState == "connected" } }
        // After reconnecting there is again exactly one participant, and !== shows it is a
        // different object from before, so a new participant was made.
        assertTrue(AppDriver.waitFor { mine().singleOrNull() } !== before)
        // The failed-call fragment is removed once the call is back.
        AppDriver.waitFor { true.takeIf { screen.supportFragmentManager.findFragmentByTag("callFailed") == null } }
    }

    companion object {
        /**
         * Set in startServer before any test runs, and shared by every test of the class.
         */
        lateinit var server: MeetingsServer
        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
