/*
 * Shows HistoryFragment in a bare FragmentActivity, with Api answered by an OkHttp interceptor in
 * place of a network. The interceptor records every request path. One test checks that an empty
 * server answer leads to the empty state after a single request. The other checks that calls
 * already stored in Realm are listed with no request made. Realm is emptied before each test, so
 * stored calls come only from the test that writes them.
 */
package com.solvino.fragment

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.solvino.R
import com.solvino.model.Call
import com.solvino.network.Api
import io.realm.Realm
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConferencesListFragmentTest {
    /**
     * Paths of every request the interceptor sees, in order; the tests compare it with an exact
     * list.
     */
    private val requests = mutableListOf<String>()

    /** The Realm stand-in lives as long as the test JVM. */
    @Before
    fun emptyRealm() = Realm.getDefaultInstance().run { beginTransaction(); deleteAll(); commitTransaction() }

    /**
     * Every call through Api gets this 200 answer with the given JSON, whatever its path.
     */
    private fun answerPastCalls(body: String) = Api.initialize("https://www.meetings.example/api/i1/", Interceptor { chain ->
        requests += chain.request().url.encodedPath
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    })

    private fun show(fragment: Fragment): View {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a live screen.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow makes the fragment's view exist on return, which requireView needs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    private fun await(done: () -> Boolean) {
        // Ten seconds at most; the loop also returns on timeout and leaves the assertion that
        // follows to fail.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs queued main-thread work, such as posted view updates, before each check.
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(10)
        }
    }

    @Test
    fun anEmptyHistoryIsFetchedOnceAndShowsItsEmptyState() {
        // An empty calls array and an empty cursor mean there is nothing to list and nothing more
        // to page.
        answerPastCalls("""{"data":{"calls":[]},"cursor":""}""")
        val view = show(HistoryFragment())

        val empty = view.findViewById<View>(R.id.emptyStateView)
        await { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.spinner).visibility)
        // Exactly one request, so the fetch is not repeated after the empty answer.
        assertEquals(listOf("/api/i1/pastcalls"), requests)
    }

    @Test
    fun storedCallsAreListedWithoutWaitingForTheServer() {
        answerPastCalls("""{"data":{"calls":[]},"cursor":""}""")
        Realm.getDefaultInstance().run {
            beginTransaction()
            // Parsed with the app's own Gson, so the Call gets its fields the way the app would
            // fill them.
            copyToRealmOrUpdate(listOf(uberGson().fromJson("""{"id":"c1","title":"Standup","start_date":100}""", Call::class.java)))
            commitTransaction()
        }
        val view = show(HistoryFragment())
        // A single idle pass and no waiting, so the stored call must show without any server
        // answer.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.swipeContainer).visibility)
        assertEquals(1, view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.conferencesList).adapter!!.itemCount)
        assertEquals(emptyList<String>(), requests)
    }

    private fun uberGson() = (org.robolectric.RuntimeEnvironment.getApplication() as com.solvino.SolviNo).gson
}
