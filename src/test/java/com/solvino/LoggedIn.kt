/*
 * Test steps shared across screens: logging in a complete account to reach home, starting the
 * user's own conference up to a connected VoIP call, reading the conference the app injects,
 * picking drawer items and pressing dialog buttons. Each step idles the main looper or waits
 * through AppDriver before it returns.
 */
package com.solvino

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import com.solvino.activity.ActiveConferenceActivity
import com.solvino.activity.LogInTest
import com.solvino.fragment.ChatFragment
import com.solvino.join.view.JoinActivity
import com.solvino.objects.conference.Conference
import com.solvino.util.CallUtil
import com.solvino.home.view.HomeActivity
import com.solvino.standin.MeetingsServer
import com.solvino.standin.MeetingsState
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** A complete account, logged in from the start; the home screen it reaches. */
fun logInHome(server: MeetingsServer, email: String): Pair<MeetingsState.Account, HomeActivity> {
    val account = LogInTest.completeAccount(server.state, email)
    LogInTest.logIn(email, "secret123")
    // as binds tighter than to, so only next()'s screen is cast; any other screen throws
    // ClassCastException.
    return account to AppDriver.next() as HomeActivity
}

/** Starts the user's own conference from home ("join now" on its join screen); its screen, once the VoIP call connects. */
fun HomeActivity.startOwnConference(): ActiveConferenceActivity {
    click(R.id.startConference)
    val join = AppDriver.next() as JoinActivity
    AppDriver.cover(this)
    join.click(R.id.joinNow)
    val screen = AppDriver.next() as ActiveConferenceActivity
    // The conference screen can open before the call is up, so the wait lasts until the VoIP
    // call's local state is "connected".
    AppDriver.waitFor { CallUtil.getVoipCall()?.takeIf { it.localState == "connected" } }
    return screen
}

/** The app's conference, the one its screens are given. */
fun appConference(): Conference =
    ChatFragment().also { (RuntimeEnvironment.getApplication() as SolviNo).conferenceComponent.inject(it) }.conference

/** Picks an item of the home screen's drawer. */
fun HomeActivity.drawer(item: Int) {
    findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
    idle()
}

/** The open dialog's button (its positive one unless told). */
fun pressDialog(button: Int = DialogInterface.BUTTON_POSITIVE) {
    val dialog = ShadowDialog.getLatestDialog()
    ((dialog as? AlertDialog)?.getButton(button) ?: (dialog as android.app.AlertDialog).getButton(button)).performClick()
    idle()
}

fun idle() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
