package com.solvino.activity

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.solvino.AppDriver
import com.solvino.R
import com.solvino.drawer
import com.solvino.fragment.ConferencesListFragment
import com.solvino.fragment.HistoryFragment
import com.solvino.fragment.UpcomingFragment
import com.solvino.idle
import com.solvino.logInHome
import com.solvino.model.Call
import com.solvino.model.ScheduledConference
import com.solvino.pressDialog
import com.solvino.standin.MeetingsServer
import com.solvino.standin.MeetingsState
import io.realm.Realm
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 25 to 28: the conference lists, scheduling and the summary, from the start. */
@RunWith(RobolectricTestRunner::class)
class ConferencesTest {

    @Before fun emptyRealm() = Realm.getDefaultInstance().run { beginTransaction(); deleteAll(); commitTransaction() }
    @After fun stopApp() = AppDriver.stop()

    /** The drawer's Conferences screen of a new account. */
    private fun conferences(email: String, seed: (MeetingsState.Account) -> Unit): ConferencesActivity {
        val (user, home) = logInHome(server, email)
        seed(user)
        home.drawer(R.id.menu_conferences)
        return AppDriver.next() as ConferencesActivity
    }

    private inline fun <reified T : ConferencesListFragment<*>> ConferencesActivity.list(): RecyclerView =
        supportFragmentManager.fragments.filterIsInstance<T>().single().requireView().findViewById<RecyclerView>(R.id.conferencesList)!!

    private fun RecyclerView.count(n: Int) = AppDriver.waitFor { adapter!!.itemCount.takeIf { it == n } }

    private fun RecyclerView.longPress(position: Int) {
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.view).performLongClick()
        idle()
    }

    @Test
    fun pastConferencesArePagedAndOneIsDeleted() {
        val now = System.currentTimeMillis() / 1000
        val calls = mutableListOf<JsonObject>()
        val list = conferences("ivy@example.com") { user ->
            (1..12).forEach { calls += server.state.lists.endCall(user, "Call $it", now - it * 3600) }
        }.list<HistoryFragment>()
        list.count(10)

        list.scrollBy(0, 100_000)
        list.count(12)
        assertEquals(12L, Realm.getDefaultInstance().where(Call::class.java).count())

        list.scrollBy(0, -100_000)
        list.longPress(0)
        pressDialog()
        list.count(11)
        val left = server.state.lists.of(server.state.account("ivy@example.com")!!).pastCalls
        assertEquals(calls.drop(1).map { it.get("id").asString }, left.map { it.get("id").asString })
        assertEquals(null, Realm.getDefaultInstance().where(Call::class.java).equalTo("id", calls[0].get("id").asString).findFirst())
    }

    @Test
    fun upcomingConferencesAreListedAndOneIsDeleted() {
        val now = System.currentTimeMillis() / 1000
        val list = conferences("jon@example.com") { user ->
            listOf("Planning" to now + 7200, "Review" to now + 3600, "Past" to now - 3600).forEach { (title, start) ->
                server.state.lists.of(user).scheduled += JsonObject().apply {
                    addProperty("id", title); addProperty("instance_id", "$title-1")
                    addProperty("title", title); addProperty("start_timestamp", start); addProperty("duration", 1800)
                }
            }
        }.list<UpcomingFragment>()
        list.count(2)
        val stored = { Realm.getDefaultInstance().where(ScheduledConference::class.java).sort("startTimestamp", io.realm.Sort.ASCENDING).findAll().map { it.conferenceTitle } }
        assertEquals(listOf("Review", "Planning"), stored())

        list.longPress(0)
        pressDialog()
        list.count(1)
        assertEquals(listOf("Planning"), stored())
        assertEquals(listOf("Planning", "Past"), server.state.lists.of(server.state.account("jon@example.com")!!).scheduled.map { it.get("title").asString })
    }

    companion object {
        lateinit var server: MeetingsServer

        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
