/*
 * Logs in through each of the three external sign-in buttons and checks that the app reaches home
 * as the seeded account. signIn opens the log-in screen, presses the button and hands the started
 * sign-in request to the test's answer. The answer delivers a result back to the log-in screen.
 * For Google and Microsoft that is an intent built by SignInStandIns; for LinkedIn it is the
 * outcome of running its own page and web view.
 */
package com.solvino.activity

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.solvino.AppDriver
import com.solvino.R
import com.solvino.activity.LogInTest.Companion.completeAccount
import com.solvino.click
import com.solvino.home.view.HomeActivity
import com.solvino.model.Storage
import com.solvino.standin.MeetingsServer
import com.solvino.standin.SignInStandIns
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Log in with Google, Microsoft or LinkedIn, from the start; the services are stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {

    @After fun stopApp() = AppDriver.stop()

    /** Tutorial's "Log in", then the service's button; the sign-in page answers with the result. */
    private fun signIn(button: Int, answer: (LoginActivity, ShadowActivityPage) -> Unit): Activity {
        AppDriver.start().click(R.id.login)
        val login = AppDriver.next() as LoginActivity
        login.click(button)
        // pageFor gives the request that the log-in screen started for the button, and the result
        // must be addressed to its intent.
        answer(login, AppDriver.pageFor(login))
        // The screen reached after the result is returned so that each test can check it.
        return AppDriver.next()
    }

    private fun reply(login: LoginActivity, page: ShadowActivityPage, result: Intent) =
        shadowOf(login).receiveResult(page.intent, Activity.RESULT_OK, result)

    @Test
    fun googleAccountReachesHome() {
        // A null password leaves the account with no password, so only the Google result can log
        // it in.
        val account = completeAccount(server.state, "gina@example.com", password = null)
        val screen = signIn(R.id.loginGoogle) { login, page ->
            reply(login, page, SignInStandIns.google(server.state, "gina@example.com", "Gina Lo"))
        }

        assertTrue(screen is HomeActivity)
        assertEquals(account.id, Storage.getInstance().user.id)
    }

    @Test
    fun microsoftAccountReachesHome() {
        val account = completeAccount(server.state, "mo@example.com", password = null)
        val screen = signIn(R.id.loginMicrosoft) { login, page ->
            reply(login, page, SignInStandIns.microsoft(server.state, "mo@example.com", "Mo Reyes"))
        }

        assertTrue(screen is HomeActivity)
        assertEquals(account.id, Storage.getInstance().user.id)
    }

    @Test
    fun linkedInAccountReachesHome() {
        val account = completeAccount(server.state, "li@example.com", password = null)
        val screen = signIn(R.id.loginLinkedin) { login, page ->
            val linkedIn = AppDriver.open(page.intent)
            // Its web view is the first child of the content root.
            val webView = linkedIn.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
            SignInStandIns.linkedIn(server.state, webView, "li@example.com", "Li Wei")
            // The wait lasts until the page is finishing, so its result code and intent are final
            // before they are passed on.
            AppDriver.waitFor { linkedIn.isFinishing.takeIf { it } }
            shadowOf(login).receiveResult(page.intent, shadowOf(linkedIn).resultCode, shadowOf(linkedIn).resultIntent)
        }

        assertTrue(screen is HomeActivity)
        assertEquals(account.id, Storage.getInstance().user.id)
        // The LinkedIn id saved on the account is expected to equal the account's own id.
        assertEquals(account.id, account.linkedinId)
    }

    companion object {
        lateinit var server: MeetingsServer

        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}

/**
 * A short name for Robolectric's record of an activity started for a result.
 */
private typealias ShadowActivityPage = org.robolectric.shadows.ShadowActivity.IntentForResult
