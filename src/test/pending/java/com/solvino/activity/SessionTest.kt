package com.solvino.activity

import android.provider.Settings
import com.google.firebase.iid.FirebaseInstanceId
import com.solvino.AppDriver
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.activity.LogInTest.Companion.completeAccount
import com.solvino.click
import com.solvino.home.view.HomeActivity
import com.solvino.model.Storage
import com.solvino.standin.MeetingsServer
import com.solvino.type
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 7: the session stays alive (token refresh, or logout when refused) and the device registers for push. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    private fun logIn(email: String) {
        AppDriver.start().click(R.id.login)
        val login = AppDriver.next()
        login.type(R.id.email, email)
        login.type(R.id.password, "secret123")
        login.click(R.id.login)
        AppDriver.assertNext(HomeActivity::class.java)
    }

    /** Logs in with a token that lives one second, lets it expire and opens the app again. */
    private fun reopenWithExpiredToken(email: String, beforeReopening: () -> Unit): String {
        server.state.tokenLifetimeSeconds = 1
        logIn(email)
        val expired = Storage.getInstance().authToken.accessToken
        server.state.tokenLifetimeSeconds = 3600
        Thread.sleep(1100)
        beforeReopening()
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        AppDriver.assertNext(HomeActivity::class.java)
        return expired
    }

    @Test
    fun expiredTokenIsRefreshed() {
        val account = completeAccount(server.state, "fay@example.com")
        val expired = reopenWithExpiredToken("fay@example.com") {}

        val refreshed = AppDriver.waitFor { Storage.getInstance().authToken.accessToken.takeIf { it != expired } }
        assertEquals(account, server.state.authenticate(refreshed).first)
    }

    @Test
    fun refusedRefreshLogsOutToTheStart() {
        val account = completeAccount(server.state, "gus@example.com")
        reopenWithExpiredToken("gus@example.com") { server.state.revokeTokens(account) }

        AppDriver.assertNext(LaunchActivity::class.java)
        assertFalse((RuntimeEnvironment.getApplication() as SolviNo).isLoggedIn)
        AppDriver.next()
        AppDriver.assertNext(TutorialActivity::class.java)
    }

    @Test
    fun deviceRegistersForPush() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        val account = completeAccount(server.state, "hal@example.com")
        logIn("hal@example.com")

        val pushToken = FirebaseInstanceId.getInstance().instanceId.result.token
        assertEquals(pushToken, AppDriver.waitFor { account.devices["device-7"] })
    }

    companion object {
        lateinit var server: MeetingsServer

        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
