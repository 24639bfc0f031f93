/*
 * Checks where the launcher leads on a cold start, depending on the stored user and auth token.
 * logIn() puts a user parsed from JSON and a token into the app before start() runs. start() then
 * follows each screen that finishes and starts the next one, and returns the first screen that
 * stays. A start with no login ends on the tutorial, a user with phones and an organization ends
 * on home, and a user without them ends on sign-up confirmation.
 */
package com.solvino.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.fragment.TutorialYoutubePageFragment
import com.solvino.home.view.HomeActivity
import com.solvino.home.view.HomeFragment
import com.solvino.model.Storage
import com.solvino.model.User
import com.garbeno.dpdmlogin.model.AuthToken
import com.solvino.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The program's start: the launcher routes by the stored user. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @After fun stopApp() = AppDriver.stop()

    private val app get() = RuntimeEnvironment.getApplication() as SolviNo

    @Test
    fun loggedOutStartReachesTheTutorialWithItsPages() {
        val screen = start()
        // Prints the screen's visible texts to the test output; nothing is asserted on them.
        println(describe(screen))

        assertEquals(TutorialActivity::class.java, screen.javaClass)
        val pager = screen.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.count)
        // the video page, without the YouTube service, shows its picture that opens the video
        val videoPage = (screen as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<TutorialYoutubePageFragment>().single()
        assertEquals(View.VISIBLE, videoPage.requireView().findViewById<View>(R.id.youtubeFragmentBackup).visibility)
    }

    @Test
    fun userWhoCompletedSignUpReachesHome() {
        logIn("""{"id":"u1","display_name":"Ann Lee","organization":"Acme","room_path":"annlee",
            "phones":[{"phone_number":"+14155550100"}],"emails":[{"email":"ann@example.com"}]}""")
        val screen = start()

        assertEquals(HomeActivity::class.java, screen.javaClass)
        // The home screen's first fragment hosts the navigation, and its single child must be
        // HomeFragment.
        val navHost = (screen as FragmentActivity).supportFragmentManager.fragments.first()
        assertTrue(navHost.childFragmentManager.fragments.single() is HomeFragment)
    }

    @Test
    fun userWhoDidNotCompleteSignUpIsAskedToComplete() {
        // Unlike the user above, this one has no organization and no phones.
        logIn("""{"id":"u2","display_name":"Bo","room_path":"bo","emails":[{"email":"bo@example.com"}]}""")

        assertEquals(SignUpConfirmActivity::class.java, start().javaClass)
    }

    private fun logIn(userJson: String) {
        // Both a user and an auth token are stored before start() runs.
        app.user = app.gson.fromJson(userJson, User::class.java)
        Storage.getInstance().authToken =
            app.gson.fromJson("""{"access_token":"t1","refresh_token":"r1","expires_in":3600}""", AuthToken::class.java)
    }

    /** Starts the launcher as Android does, then each screen it opens, until one stays. */
    private fun start(): Activity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup().get()
        // A finishing screen hands over to the next screen it started. The loop stops at a screen
        // that stays, or at a finishing one that started nothing.
        while (activity.isFinishing) {
            val next: Intent = shadowOf(activity).nextStartedActivity ?: break
            // The next screen's class is loaded by the name in the intent's component, so every
            // intent in the chain must be explicit.
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(screen, next).setup().get()
            // Runs the new screen's posted main-thread work before the loop checks whether it is
            // finishing.
            ShadowLooper.idleMainLooper()
        }
        return activity
    }

    /** The screen's activity and the texts it shows. */
    private fun describe(activity: Activity): String {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // A hidden view skips its whole subtree, so only texts on screen are collected,
            // depth-first.
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return "Screen: ${activity.javaClass.name}\n" + texts.joinToString("\n") { "  $it" }
    }
}
