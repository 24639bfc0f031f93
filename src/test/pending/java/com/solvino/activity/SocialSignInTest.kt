package com.solvino.activity

import android.app.Activity
import android.webkit.WebView
import com.solvino.AppDriver
import com.solvino.R
import com.solvino.activity.LogInTest.Companion.completeAccount
import com.solvino.click
import com.solvino.home.view.HomeActivity
import com.solvino.model.Storage
import com.solvino.standin.MeetingsServer
import com.solvino.standin.SignInStandIns
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 5: log in with Google, Microsoft or LinkedIn, from the start; the services are stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {

    private fun loginScreen(): LoginActivity {
        AppDriver.start().click(R.id.login)
        return AppDriver.next() as LoginActivity
    }

    /** The sign-in page the screen opened, answered with the stand-in's result. */
    private fun answer(login: LoginActivity, result: android.content.Intent) {
        val page = shadowOf(login).nextStartedActivityForResult
        AppDriver.nextIntent()
        shadowOf(login).receiveResult(page.intent, Activity.RESULT_OK, result)
    }

    @Test
    fun googleAccountReachesHome() {
        val account = completeAccount(server.state, "gina@example.com", password = null)
        val login = loginScreen()
        login.click(R.id.loginGoogle)
        answer(login, SignInStandIns.google(server.state, "gina@example.com", "Gina Lo"))

        AppDriver.assertNext(HomeActivity::class.java)
        assertEquals(account.id, Storage.getInstance().user.id)
    }

    @Test
    fun microsoftAccountReachesHome() {
        val account = completeAccount(server.state, "mo@example.com", password = null)
        val login = loginScreen()
        login.click(R.id.loginMicrosoft)
        answer(login, SignInStandIns.microsoft(server.state, "mo@example.com", "Mo Reyes"))

        AppDriver.assertNext(HomeActivity::class.java)
        assertEquals(account.id, Storage.getInstance().user.id)
    }

    @Test
    fun linkedInAccountReachesHome() {
        val account = completeAccount(server.state, "li@example.com", password = null)
        val login = loginScreen()
        login.click(R.id.loginLinkedin)
        val page = shadowOf(login).nextStartedActivityForResult
        val linkedIn = AppDriver.open(AppDriver.nextIntent())
        SignInStandIns.linkedIn(server.state, linkedIn.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)
            .getChildAt(0) as WebView, "li@example.com", "Li Wei")
        AppDriver.waitFor { linkedIn.isFinishing.takeIf { it } }
        shadowOf(login).receiveResult(page.intent, shadowOf(linkedIn).resultCode, shadowOf(linkedIn).resultIntent)

        AppDriver.assertNext(HomeActivity::class.java)
        assertEquals(account.id, Storage.getInstance().user.id)
        assertEquals(account.id, server.state.account("li@example.com")!!.linkedinId)
    }

    companion object {
        lateinit var server: MeetingsServer

        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
