package com.solvino.activity

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solvino.AppDriver
import com.solvino.R
import com.solvino.drawer
import com.solvino.click
import com.solvino.fragment.ConferencesListFragment
import com.solvino.fragment.FrequentContactsFragment
import com.solvino.fragment.dialog.UpgradeDialogFragment
import com.solvino.fragment.HistoryFragment
import com.solvino.fragment.UpcomingFragment
import com.solvino.idle
import com.solvino.logInHome
import com.solvino.model.Call
import com.solvino.model.ScheduledConference
import com.solvino.pressDialog
import com.solvino.standin.MeetingsServer
import com.solvino.standin.MeetingsState
import com.solvino.type
import java.util.Calendar
import io.realm.Realm
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The conference lists, scheduling or editing, and the summary, from the start. */
@RunWith(RobolectricTestRunner::class)
class ConferencesTest {

    /**
     * Deleting every Realm object keeps calls and conferences stored by an earlier test out of the
     * next test's lists and counts.
     */
    @Before fun emptyRealm() = Realm.getDefaultInstance().run { beginTransaction(); deleteAll(); commitTransaction() }
    @After fun stopApp() = AppDriver.stop()

    /** The drawer's Conferences screen of a new account. */
    private fun conferences(email: String, seed: (MeetingsState.Account) -> Unit): ConferencesActivity {
        // seed runs after login but before the drawer opens the screen, so the lists' first load
        // already sees the seeded data.
        val (user, home) = logInHome(server, email)
        seed(user)
        home.drawer(R.id.menu_conferences)
        return AppDriver.next() as ConferencesActivity
    }

    /**
     * single() throws unless exactly one fragment of type T is attached, so a missing or doubled
     * tab fails here and not at a later assertion.
     */
    private inline fun <reified T : ConferencesListFragment<*>> ConferencesActivity.list(): RecyclerView =
        supportFragmentManager.fragments.filterIsInstance<T>().single().requireView().findViewById<RecyclerView>(R.id.conferencesList)!!

    /**
     * The lambda gives null for any count other than n, so waitFor keeps polling until the adapter
     * holds exactly n items.
     */
    private fun RecyclerView.count(n: Int) = AppDriver.waitFor { adapter!!.itemCount.takeIf { it == n } }

    private fun RecyclerView.longPress(position: Int) {
        // findViewHolderForAdapterPosition is null for a row that isn't laid out, so the row must
        // be on screen; idle() then lets the long press's dialog appear.
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.view).performLongClick()
        idle()
    }

    /**
     * Depth-first search for the first EditText. A leaf that isn't one fails the cast to
     * ViewGroup, and a group without one makes firstNotNullOf throw; runCatching turns both into
     * null, so the search moves on to the next child.
     */
    private fun editText(view: View): EditText = view as? EditText
        ?: (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { editText(view.getChildAt(it)) }.getOrNull() }

    @Test
    fun pastConferencesArePagedAndOneIsDeleted() {
        // Seconds, the unit of the server's start_timestamp and end times.
        val now = System.currentTimeMillis() / 1000
        val calls = mutableListOf<JsonObject>()
        // Call k ended k hours ago, so Call 1 is the newest and Call 12 the oldest.
        val list = conferences("ivy@example.com") { user ->
            (1..12).forEach { calls += server.state.lists.endCall(user, "Call $it", now - it * 3600) }
        }.list<HistoryFragment>()
        // Only 10 of the 12 rows arrive at first; scrolling to the end loads the other 2.
        list.count(10)

        list.scrollBy(0, 100_000)
        list.count(12)
        // Every loaded page is kept in Realm, so all 12 calls are stored once both pages are in.
        assertEquals(12L, Realm.getDefaultInstance().where(Call::class.java).count())

        // Scrolling back to the top lays out row 0 again, which longPress needs.
        list.scrollBy(0, -100_000)
        list.longPress(0)
        pressDialog()
        list.count(11)
        val left = server.state.lists.of(server.state.account("ivy@example.com")!!).pastCalls
        // Only the first entry left the server, which shows that row 0 held Call 1, so the list
        // runs newest first.
        assertEquals(calls.drop(1).map { it.get("id").asString }, left.map { it.get("id").asString })
        // The deleted call is gone from Realm as well, not only from the list.
        assertEquals(null, Realm.getDefaultInstance().where(Call::class.java).equalTo("id", calls[0].get("id").asString).findFirst())
    }

    @Test
    fun upcomingConferencesAreListedAndOneIsDeleted() {
        val now = System.currentTimeMillis() / 1000
        // One conference starts in two hours, one in an hour, and one started an hour ago.
        val list = conferences("jon@example.com") { user ->
            listOf("Planning" to now + 7200, "Review" to now + 3600, "Past" to now - 3600).forEach { (title, start) ->
                server.state.lists.of(user).scheduled += JsonObject().apply {
                    addProperty("id", title); addProperty("instance_id", "$title-1")
                    addProperty("title", title); addProperty("start_timestamp", start); addProperty("duration", 1800)
                }
            }
        }.list<UpcomingFragment>()
        // The one that already started is left out, so two rows show.
        list.count(2)
        // Sorted by start time, so the assertions don't rest on Realm's insertion order.
        val stored = { Realm.getDefaultInstance().where(ScheduledConference::class.java).sort("startTimestamp", io.realm.Sort.ASCENDING).findAll().map { it.conferenceTitle } }
        assertEquals(listOf("Review", "Planning"), stored())

        list.longPress(0)
        pressDialog()
        list.count(1)
        // Review, the sooner one, was at row 0, so the upcoming list runs soonest first.
        assertEquals(listOf("Planning"), stored())
        // The server still keeps the past conference; only the deleted one is removed there.
        assertEquals(listOf("Planning", "Past"), server.state.lists.of(server.state.account("jon@example.com")!!).scheduled.map { it.get("title").asString })
    }

    @Test
    fun anUpcomingConferenceIsEdited() {
        val now = System.currentTimeMillis() / 1000
        val conferences = conferences("ros@example.com") { user ->
            server.state.lists.of(user).scheduled += JsonObject().apply {
                addProperty("id", "k"); addProperty("instance_id", "k-1")
                addProperty("title", "Sync"); addProperty("start_timestamp", now + 7200); addProperty("duration", 1800)
            }
        }
        val list = conferences.list<UpcomingFragment>()
        list.count(1)
        // Tapping a row starts the schedule screen on that conference. pageFor gives the intent
        // the list started, and open builds the activity from it.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view).performClick()
        val page = AppDriver.pageFor(conferences)
        val schedule = AppDriver.open(page.intent) as ScheduleActivity

        schedule.type(R.id.name, "Sync 2")
        schedule.click(R.id.next)
        schedule.click(R.id.done)
        // Waits until saving finishes the schedule screen, so its result code and intent are set
        // before they are handed back.
        AppDriver.waitFor { schedule.isFinishing.takeIf { it } }
        shadowOf(conferences).receiveResult(page.intent, shadowOf(schedule).resultCode, shadowOf(schedule).resultIntent)

        // The local copy takes the new title only after the list has received the result.
        AppDriver.waitFor { Realm.getDefaultInstance().where(ScheduledConference::class.java).findFirst()?.conferenceTitle?.takeIf { it == "Sync 2" } }
        val saved = server.state.lists.of(server.state.account("ros@example.com")!!).scheduled.single()
        // The edit keeps the conference's id and start time and changes only its title on the
        // server.
        assertEquals(listOf("k", "Sync 2", now + 7200), listOf(saved.get("id").asString, saved.get("title").asString, saved.get("start_timestamp").asLong))
    }

    @Test
    fun summaryFromTheHistoryIsRenamed() {
        val now = System.currentTimeMillis() / 1000
        // lateinit because the seed lambda sets it. It holds the object endCall returned, and the
        // last assertion reads the rename from it.
        lateinit var call: JsonObject
        val list = conferences("lea@example.com") { user ->
            call = server.state.lists.endCall(user, "Weekly", now - 60).apply {
                addProperty("has_chat", true)
                add("recordings", JsonArray().apply { add(JsonObject().apply { addProperty("url", "${server.url}/rec/1.mp4"); addProperty("time", now - 300) }) })
            }
            user.settings.addProperty("access_to_recording", "anyone")
        }.list<HistoryFragment>()
        list.count(1)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view).performClick()

        val summary = AppDriver.next() as ConferenceSummaryActivity
        val rows = summary.findViewById<RecyclerView>(R.id.conferenceSummaryList)
        // The info row, the transcript and the recording.
        rows.count(3)
        // The title's edit button sits in the info row at position 0 and opens a dialog with a
        // text field.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.editTitle).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // editText walks the dialog's view tree to find its field.
        editText(dialog.window!!.decorView).setText("Retro")
        pressDialog()

        AppDriver.waitFor { Realm.getDefaultInstance().where(Call::class.java).findFirst()?.title?.takeIf { it == "Retro" } }
        // The rename reaches both Realm and the server's copy of the call.
        assertEquals("Retro", call.get("title").asString)
    }

    @Test
    fun aConferenceIsScheduledWithAnInviteeAndRecurrenceStaysPro() {
        // A fresh account with one contact who has been in two conferences, so the invite screen's
        // frequent tab lists that contact.
        val conferences = conferences("max@example.com") { user ->
            server.state.lists.of(user).contacts += JsonObject().apply {
                addProperty("id", "c1"); addProperty("first_name", "Ned"); addProperty("last_name", "Park")
                addProperty("display_name", "Ned Park"); addProperty("conference_count", 2)
                add("email_addresses", JsonArray().apply { add(JsonObject().apply { addProperty("email", "ned@example.com") }) })
            }
        }
        shadowOf(conferences).clickMenuItem(R.id.schedule)
        val page = AppDriver.pageFor(conferences)
        val schedule = AppDriver.open(page.intent) as ScheduleActivity
        schedule.click(R.id.recurrence)
        // On this account, asking for recurrence shows the upgrade dialog.
        assertNotNull(schedule.supportFragmentManager.findFragmentByTag(UpgradeDialogFragment.TAG))

        schedule.type(R.id.name, "Kickoff")
        // Tomorrow, so the chosen start is always in the future whatever the clock says.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // The click opens a date picker, which is set to tomorrow and confirmed by pressDialog;
        // the time picker below is handled the same way with 10:30.
        schedule.click(R.id.date)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).updateDate(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH])
        pressDialog()
        schedule.click(R.id.time)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).updateTime(10, 30)
        pressDialog()

        // The invite screen returns the picked contacts as its result, which is handed back in the
        // same way as the schedule screen's.
        schedule.click(R.id.invite)
        val invitePage = AppDriver.pageFor(schedule)
        val invite = AppDriver.open(invitePage.intent) as InviteActivity
        val contacts = invite.supportFragmentManager.fragments.filterIsInstance<FrequentContactsFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.contactsList)
        contacts.count(1)
        // Tapping the only frequent contact adds it to the invitation before start returns.
        contacts.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        invite.click(R.id.start)
        shadowOf(schedule).receiveResult(invitePage.intent, shadowOf(invite).resultCode, shadowOf(invite).resultIntent)

        schedule.click(R.id.next)
        schedule.click(R.id.done)
        AppDriver.waitFor { schedule.isFinishing.takeIf { it } }
        shadowOf(conferences).receiveResult(page.intent, shadowOf(schedule).resultCode, shadowOf(schedule).resultIntent)

        // Once the result is received, the upcoming tab shows the new conference.
        conferences.list<UpcomingFragment>().count(1)
        val saved = server.state.lists.of(server.state.account("max@example.com")!!).scheduled.single()
        assertEquals("Kickoff", saved.get("title").asString)
        // The expected start is tomorrow at 10:30:00 local time. timeInMillis / 1000 drops the
        // leftover milliseconds, so 1700000000123 ms becomes 1700000000 s.
        assertEquals(tomorrow.apply { set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 0) }.timeInMillis / 1000,
            saved.get("start_timestamp").asLong)
        // The saved conference carries exactly one contact, the picked one.
        assertEquals("c1", saved.getAsJsonArray("contacts").single().asJsonObject.get("id").asString)
    }

    companion object {
        /**
         * Shared by every test in the class; it is started once before them and stopped once
         * after.
         */
        lateinit var server: MeetingsServer

        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
