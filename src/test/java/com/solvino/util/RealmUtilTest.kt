/*
 * Exercises RealmUtil's writes on Call rows built from snake_case JSON. The steps are an
 * asynchronous clear-and-replace, a commit that upserts by id, a second clear-and-replace and a
 * full clear. Writes that complete later are awaited by idling the main looper, so queued
 * callbacks run. Each wait lasts at most five seconds.
 */
package com.solvino.util

import android.app.Application
import android.os.Looper
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.solvino.model.Call
import io.realm.Realm
import io.realm.Sort
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealmUtilTest {
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    private fun call(id: String, title: String, startDate: Long) =
        gson.fromJson("""{"id":"$id","title":"$title","start_date":$startDate}""", Call::class.java)

    /**
     * Gives up after five seconds without failing; the assertions that follow then report what
     * went wrong.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun conferencesAreReplacedUpsertedAndQueried() {
        Realm.init(RuntimeEnvironment.getApplication())
        Realm.setDefaultConfiguration(RealmUtil.getRealmConfiguration())
        val realm = Realm.getDefaultInstance()
        var replaced = false
        realm.executeTransactionAsync(
            RealmUtil.clearAndReplaceTransaction(Call::class.java, listOf(call("a", "Old", 100), call("b", "Standup", 300))),
            Realm.Transaction.OnSuccess { replaced = true })
        await { replaced }
        // Upserts by id: c is new and a is overwritten, so three rows remain rather than four.
        RealmUtil.commit(arrayOf(call("c", "Review", 200), call("a", "Retro", 50)))
        await { realm.where(Call::class.java).count() == 3L }

        val newestFirst = realm.where(Call::class.java).sort("startDate", Sort.DESCENDING).findAll()
        // Sorted by startDate descending: b at 300, then c at 200, then a at 50, because the
        // commit overwrote a's start date from 100 to 50.
        assertEquals(listOf("b", "c", "a"), newestFirst.map { it.id })
        assertEquals("Retro", realm.where(Call::class.java).equalTo("id", "a").findFirst()!!.title)

        RealmUtil.clearAndReplace(Call::class.java, listOf(call("d", "Planning", 10)))
        await { realm.where(Call::class.java).equalTo("id", "a").findFirst() == null }
        assertEquals(listOf("d"), realm.where(Call::class.java).findAll().map { it.id })

        // Checked at once with no await, so clearAllData is expected to have finished when it
        // returns.
        RealmUtil.clearAllData()
        assertEquals(0L, realm.where(Call::class.java).count())
    }
}
