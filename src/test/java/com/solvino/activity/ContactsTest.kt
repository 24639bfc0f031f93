package com.solvino.activity

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solvino.AppDriver
import com.solvino.R
import com.solvino.adapter.ContactAdapter
import com.solvino.click
import com.solvino.drawer
import com.solvino.fragment.ContactsFragment
import com.solvino.fragment.ContactsSearchFragment
import com.solvino.fragment.FrequentContactsFragment
import com.solvino.fragment.LocalContactsFragment
import com.solvino.fragment.RecentContactsFragment
import com.solvino.idle
import com.solvino.logInHome
import com.solvino.objects.ContactItem
import com.solvino.pressDialog
import com.solvino.service.ContactService
import com.solvino.standin.MeetingsServer
import com.solvino.standin.MeetingsState
import io.realm.Realm
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The invite screen's contact tabs, search and pick; a contact created, refused without a name, deleted. */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {

    /** The device's contacts provider: rows of ContactsContract.Data, matched as the provider matches LIKE. */
    class DeviceContacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query is served from DEVICE; the uri and the sort order are ignored.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                // The third selection argument is taken as the LIKE pattern, with its % signs
                // stripped and lowercased, so "%Do%" becomes "do". When it is absent, every row
                // matches.
                val like = args?.getOrNull(2)?.trim('%')?.lowercase()
                // row.drop(2) tests only the name and the data value, not the id or MIME type, and
                // ignores case.
                for (row in DEVICE) if (like == null || row.drop(2).any { like in it.lowercase() }) {
                    // Each row has five values, so the projection must have exactly five columns
                    // or MatrixCursor.addRow throws; the fifth value is always null.
                    addRow(arrayOf(row[0], row[1], row[2], row[3], null))
                }
            }
        override fun getType(uri: Uri): String? = null
        /**
         * Writes are ignored: nothing is inserted, deleted or updated.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun device() {
        Realm.getDefaultInstance().run { beginTransaction(); deleteAll(); commitTransaction() }
        // Registering under ContactsContract.AUTHORITY sends the app's device-contact queries to
        // DeviceContacts.
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        // Granted up front, so the screens can read device contacts without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)
    }

    @After fun stopApp() = AppDriver.stop()

    /** The invite screen of a conference being scheduled, from the start. */
    private fun invite(email: String, seed: (MeetingsState.Account) -> Unit = {}): InviteActivity {
        // seed runs before any screen loads, so the first contact lists already include the seeded
        // contacts.
        val (user, home) = logInHome(server, email)
        seed(user)
        home.drawer(R.id.menu_conferences)
        val conferences = AppDriver.next()
        // The conferences screen's schedule menu item, then the schedule screen's invite button;
        // each screen is built from the intent its caller started.
        shadowOf(conferences).clickMenuItem(R.id.schedule)
        val schedule = AppDriver.open(AppDriver.pageFor(conferences).intent)
        schedule.click(R.id.invite)
        return AppDriver.open(AppDriver.pageFor(schedule).intent) as InviteActivity
    }

    /** Runs the device-contacts loads the screens started. */
    private fun runContactService() {
        // Drains every recorded service start and runs only ContactService intents; others are
        // dropped from the queue. The loop ends when the queue is empty.
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            if (intent.component?.className == ContactService::class.java.name) {
                // create() and then startCommand with flags 0 and start id 1 run the service once
                // for that intent.
                Robolectric.buildService(ContactService::class.java, intent).create().startCommand(0, 1)
            }
        }
    }

    private inline fun <reified T : ContactsFragment> FragmentActivity.list(): RecyclerView =
        supportFragmentManager.fragments.filterIsInstance<T>().single().requireView().findViewById(R.id.contactsList)

    /** The contacts a list shows, by position. */
    private fun RecyclerView.shown(): Map<Int, String> = (0 until adapter!!.itemCount)
        .mapNotNull { i -> ((adapter as ContactAdapter).getItem(i) as? ContactItem)?.let { i to it.contact.displayName } }.toMap()

    /**
     * Each poll first runs pending contact loads, since a load can start another service. If
     * waitFor gives up with an IllegalStateException, the AssertionError shows the names seen, the
     * adapter's item count and the list's parent.
     */
    private fun RecyclerView.contacts(count: Int) = try { AppDriver.waitFor { runContactService(); shown().takeIf { it.size == count } } }
        catch (e: IllegalStateException) { throw AssertionError("${shown()} of ${adapter!!.itemCount} in ${parent}") }

    private inline fun <reified T : ContactsFragment> FragmentActivity.names(count: Int) = list<T>().contacts(count).values.toList()

    /**
     * shown() skips rows that aren't ContactItem, so its keys can have gaps but still index the
     * adapter. single() needs exactly one row with that name, and the row must be laid out or the
     * holder is null.
     */
    private fun RecyclerView.row(name: String) = findViewHolderForAdapterPosition(shown().filterValues { it == name }.keys.single())!!.itemView

    private fun contact(id: String, name: String, key: String) = JsonObject().apply {
        addProperty("id", id); addProperty("first_name", name); addProperty("display_name", name); addProperty(key, 1)
        add("email_addresses", JsonArray().apply { add(JsonObject().apply { addProperty("email", "${name.lowercase()}@example.com") }) })
    }

    @Test
    fun tabsShowFrequentRecentAndDeviceContactsAndASearchedOneIsPicked() {
        val invite = invite("uma@example.com") { user ->
            server.state.lists.of(user).contacts += listOf(contact("c1", "Ned", "conference_count"), contact("c2", "Iris", "recent_ordering"))
        }
        assertEquals(listOf("Ned"), invite.names<FrequentContactsFragment>(1))
        assertEquals(listOf("Iris"), invite.names<RecentContactsFragment>(1))
        // DEVICE's phone row and email row show as one device contact.
        assertEquals(listOf("Pat Doe"), invite.names<LocalContactsFragment>(1))

        invite.click(R.id.search_field)
        val page = AppDriver.pageFor(invite)
        val search = AppDriver.open(page.intent) as ContactsSearchActivity
        fun find(text: String, names: Set<String>) {
            search.findViewById<EditText>(R.id.search_field).setText(text)
            // Advances the main looper's clock by 250 ms, so work posted with a delay after typing
            // runs before the list is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            val list = search.list<ContactsSearchFragment>()
            // The set comparison ignores the order of the rows.
            try { AppDriver.waitFor { runContactService(); list.shown().values.toSet().takeIf { it == names } } }
            catch (e: IllegalStateException) { throw AssertionError("\"$text\" found ${list.shown().values}") }
        }
        // "ir" is only in Iris's name (and in every contact's key "first_name", which a search doesn't look at).
        find("ir", setOf("Iris"))
        // "o" is in a name or an address of each: the server's two and the device's one.
        find("o", setOf("Ned", "Iris", "Pat Doe"))
        // Picking a row and going back makes that contact the search's result, which is handed to
        // the invite screen.
        search.list<ContactsSearchFragment>().row("Iris").performClick()
        search.onBackPressed()
        shadowOf(invite).receiveResult(page.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)

        // The picked contact lands in the invite screen's participant cart.
        assertEquals(listOf("Iris"), invite.participantCart.contacts.map { it.displayName })
    }

    @Test
    fun aContactIsRefusedWithoutANameThenCreatedEditedAndDeleted() {
        // No seed, so the account starts with no contacts.
        val invite = invite("vic@example.com")
        invite.click(R.id.addNew)
        val input = AppDriver.next() as InputContactActivity
        val form = input.findViewById<RecyclerView>(R.id.list)
        fun field(position: Int, id: Int): EditText {
            // Scrolls first because findViewHolderForAdapterPosition is null for rows that aren't
            // laid out; idle() lets the layout happen.
            form.scrollToPosition(position)
            idle()
            return form.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
        }
        // Only the field at position 5 is filled and there is no first name, so saving is refused
        // with a toast and the form stays open.
        field(5, R.id.content).setText("wes@example.com")
        shadowOf(input).clickMenuItem(R.id.done)
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == input.getString(R.string.error_save_contact) } }
        assertFalse(input.isFinishing)

        field(0, R.id.firstName).setText("Wes")
        shadowOf(input).clickMenuItem(R.id.done)
        // With a first name, the save goes through and the form finishes.
        AppDriver.waitFor { input.isFinishing.takeIf { it } }
        val stored = server.state.lists.of(server.state.account("vic@example.com")!!).contacts
        assertEquals("Wes", stored.single().get("first_name").asString)

        // Once invited to a conference it is a frequent contact, which a long press deletes.
        stored.single().addProperty("conference_count", 1)
        // onRefresh reloads the frequent tab, which then sees the count just set on the server's
        // stored contact.
        invite.supportFragmentManager.fragments.filterIsInstance<FrequentContactsFragment>().single().onRefresh()
        assertEquals(listOf("Wes"), invite.names<FrequentContactsFragment>(1))
        // The long press's edit opens the form on the contact; its save edits it on the server.
        invite.list<FrequentContactsFragment>().row("Wes").performLongClick()
        idle()
        pressDialog(DialogInterface.BUTTON_NEUTRAL)
        val edit = AppDriver.next() as InputContactActivity
        // The same scroll-then-idle step as field() is needed before row 0 can be read.
        edit.findViewById<RecyclerView>(R.id.list).apply { scrollToPosition(0); idle() }
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.firstName).setText("West")
        shadowOf(edit).clickMenuItem(R.id.done)
        AppDriver.waitFor { edit.isFinishing.takeIf { it } }
        // stored is read again without a new lookup and shows the edited name.
        assertEquals("West", stored.single().get("first_name").asString)

        // Reloads so that the row carries the new name before row() looks for it.
        invite.supportFragmentManager.fragments.filterIsInstance<FrequentContactsFragment>().single().onRefresh()
        invite.names<FrequentContactsFragment>(1)
        invite.list<FrequentContactsFragment>().row("West").performLongClick()
        idle()
        // Pressed with its default button this time, the long press's dialog deletes the contact,
        // emptying both the tab and the server's list.
        pressDialog()
        invite.names<FrequentContactsFragment>(0)
        assertEquals(0, stored.size)
    }

    companion object {
        lateinit var server: MeetingsServer
        /**
         * Two data rows of one device contact with id 7: a phone row and an email row, each as id,
         * MIME type, name and value.
         */
        private val DEVICE = listOf(
            arrayOf("7", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "Pat Doe", "+14155550123"),
            arrayOf("7", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "Pat Doe", "pat@example.org"))

        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
