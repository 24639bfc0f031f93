/*
 * Walks the drawer's settings screen. Each edit goes in through a row's change listener, and the
 * test waits for it to show both in the row's summary and in the MeetingsServer account. It also
 * checks that a dial-out click stays unchecked and opens the upgrade dialog, that send logs
 * schedules a JsLogService job, and that share and rate start their intents. A second test covers
 * a room that requires a PIN, whose participant PIN row is shown and saves to the server.
 */
package com.solvino.fragment

import android.app.job.JobScheduler
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.solvino.AppDriver
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.idle
import com.solvino.layout.settings.UberNotificationMethodPreference
import com.solvino.service.JsLogService
import com.solvino.drawer
import com.solvino.fragment.dialog.UpgradeDialogFragment
import com.solvino.logInHome
import com.solvino.activity.LogInTest
import com.solvino.home.view.HomeActivity
import com.solvino.pressDialog
import com.solvino.standin.MeetingsServer
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The drawer's settings: profile, notification method, dial-out (pro only), send logs, share and rate. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @After fun stopApp() = AppDriver.stop()

    /**
     * Searches depth first. It returns the first fragment that is a SettingsFragment, or else the
     * first one found in a fragment's child manager, and null if none exists at any depth.
     */
    private fun FragmentManager.find(): SettingsFragment? = fragments.firstNotNullOfOrNull {
        it as? SettingsFragment ?: it.childFragmentManager.find()
    }

    @Test
    fun profileNotificationsDialOutLogsShareAndRate() {
        val app = RuntimeEnvironment.getApplication()
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}"))
        val share = Intent(Intent.ACTION_SEND).setType("text/plain")
        // Registers an outside handler for the store and share intents, so the test package
        // manager resolves both when the rows start them.
        for (intent in listOf(store, share)) shadowOf(app.packageManager).addResolveInfoForIntent(intent,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "other.app"; name = "other.app.Main" } })
        val (account, home) = logInHome(server, "pia@example.com")
        home.drawer(R.id.menu_settings)
        // The fragment appears only after the drawer's transaction, so this waits until find
        // returns it.
        val settings = AppDriver.waitFor { home.supportFragmentManager.find() }
        // The non-null assertion makes a missing key fail the test at once.
        fun preference(key: String) = settings.findPreference<Preference>(key)!!

        // The new company comes back onto the screen before the next edit, as the user sees it.
        preference("company").callChangeListener("Globex")
        AppDriver.waitFor { preference("company").summary?.takeIf { it == "Globex" } }
        // Once the summary shows the new value, the server account's organization holds it too.
        assertEquals("Globex", account.organization)

        // Waits for the application's user settings to be loaded before touching rows filled from
        // them.
        AppDriver.waitFor { (app as SolviNo).userSettings }
        // The room asks for no PIN, so its PIN rows are gone once the user is refreshed.
        AppDriver.waitFor { preference("holdMusic").summary }
        // The name, hold music and time zone the user picks come back from the server into their rows.
        preference("name").callChangeListener("Pia Lund")
        AppDriver.waitFor { preference("name").summary?.takeIf { it == "Pia Lund" } }
        val holdMusic = preference("holdMusic") as ListPreference
        holdMusic.callChangeListener("blue")
        // The wait needs both the new value and a summary equal to its entry, the shown label
        // rather than the raw value.
        AppDriver.waitFor { holdMusic.takeIf { it.value == "blue" && it.summary == it.entry } }
        preference("timeZone").callChangeListener("Europe/London")
        AppDriver.waitFor { preference("timeZone").summary?.takeIf { it == "Europe/London" } }
        assertNull(settings.findPreference<Preference>("participantPin"))
        // Brings the row onto the screen and lets the main looper run, so its view exists before
        // toggleEmail is called.
        settings.scrollToPreference("conferenceCreated")
        idle()
        (preference("conferenceCreated") as UberNotificationMethodPreference).toggleEmail()
        // takeIf gives null while the flag is true, so the wait ends only when the server reads
        // false.
        AppDriver.waitFor { account.settings.get("email_conference_creation").asBoolean.takeIf { !it } }

        val dialOut = preference("dialOut") as CheckBoxPreference
        dialOut.performClick()
        idle()
        // The box stays unchecked, and the upgrade dialog is shown in its place.
        assertFalse(dialOut.isChecked)
        assertNotNull(settings.parentFragmentManager.findFragmentByTag(UpgradeDialogFragment.TAG))

        preference("send_logs").performClick()
        val jobs = shadowOf(app.getSystemService(JobScheduler::class.java))
        // The job's service class shows that send logs scheduled a job under JsLogService's id
        // rather than running it directly.
        assertEquals(JsLogService::class.java.name, jobs.getPendingJob(JsLogService.JSLOG_SERVICE_ID).service.className)

        preference("share").performClick()
        // Share starts a chooser, so the send action is read from the intent inside its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        preference("rate").performClick()
        // Rate starts an intent with the store URI built at the top of this test.
        assertEquals(store.data, shadowOf(app).nextStartedActivity.data)
    }

    /** A room that asks for a PIN keeps the participant PIN row; a PIN typed there becomes the room's. */
    @Test
    fun participantPinRowForARoomThatAsksForAPin() {
        val account = LogInTest.completeAccount(server.state, "pin@example.com")
        // Set before login, so the room the app loads already requires a PIN.
        server.state.rooms.room(account).pinRequired = true
        LogInTest.logIn("pin@example.com", "secret123")
        val home = AppDriver.next() as HomeActivity
        home.drawer(R.id.menu_settings)
        val settings = AppDriver.waitFor { home.supportFragmentManager.find() }
        // A hold-music summary means the user has been refreshed. At that point the PIN row's
        // presence depends on the room.
        AppDriver.waitFor { settings.findPreference<Preference>("holdMusic")!!.summary }
        val row = settings.findPreference<Preference>("participantPin")!!
        assertEquals(server.state.rooms.room(account).pin, row.summary)
        row.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Searches the view tree depth first for the dialog's first EditText.
        fun View.edit(): EditText? = this as? EditText ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.edit() }
        dialog.window!!.decorView.edit()!!.setText("4321")
        pressDialog()
        // Waits for the row to show the new PIN, then checks that the server's room stored it.
        AppDriver.waitFor { row.summary?.takeIf { it == "4321" } }
        assertEquals("4321", server.state.rooms.room(account).pin)
    }

    companion object {
        lateinit var server: MeetingsServer

        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
