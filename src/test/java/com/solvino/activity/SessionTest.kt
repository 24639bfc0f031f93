/*
 * Tests how a logged-in session lives or ends. An expired token is refreshed on the next start,
 * and a refused refresh or a revoked token sends the user back to the tutorial. An unauthorized
 * event that comes before login must leave the later login alone, and the device registers for
 * push through WorkManager. Each test sets up its case by changing the shared MeetingsServer's
 * state directly, such as the token lifetime, revocations or the device table, and then drives the
 * app.
 */
package com.solvino.activity

import android.app.Activity
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.iid.FirebaseInstanceId
import com.solvino.AppDriver
import com.solvino.SolviNo
import com.solvino.activity.LogInTest.Companion.completeAccount
import com.solvino.event.UnauthorizedError
import com.solvino.home.view.HomeActivity
import com.solvino.model.Storage
import com.solvino.standin.MeetingsServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The session stays alive (token refresh, or logout when refused) and the device registers for push. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    @After fun stopApp() = AppDriver.stop()

    /**
     * Every account in these tests logs in through LogInTest's flow with one fixed password.
     */
    private fun logIn(email: String) = LogInTest.logIn(email, "secret123")

    /** Logs in with a token that lives one second and lets it expire; the screen reached. */
    private fun logInAndWaitForTokenToExpire(email: String): Activity {
        // Only tokens issued while this is 1 get the short life. The lifetime goes back to 3600
        // right after login, so tokens issued later, such as refreshed ones, last an hour.
        server.state.tokenLifetimeSeconds = 1
        logIn(email)
        val home = AppDriver.next()
        server.state.tokenLifetimeSeconds = 3600
        // 1100 ms is the one-second lifetime plus 100 ms of margin, so the stored token has surely
        // expired when this returns.
        Thread.sleep(1100)
        return home
    }

    @Test
    fun expiredTokenIsRefreshedWhenTheAppOpensAgain() {
        val account = completeAccount(server.state, "fay@example.com")
        logInAndWaitForTokenToExpire("fay@example.com")
        val expired = Storage.getInstance().authToken.accessToken

        assertTrue(AppDriver.start() is HomeActivity)
        // The block gives null while the stored token is still the expired one. The wait therefore
        // ends with the first new token.
        val refreshed = AppDriver.waitFor { Storage.getInstance().authToken.accessToken.takeIf { it != expired } }
        // The new token must authenticate as the same account, which shows the refresh did more
        // than change the stored value.
        assertEquals(account, server.state.authenticate(refreshed).first)
    }

    @Test
    fun refusedRefreshLogsOutToTheStart() {
        val account = completeAccount(server.state, "gus@example.com")
        val home = logInAndWaitForTokenToExpire("gus@example.com")
        // The token is revoked after it has expired, so the refresh request is refused rather than
        // answered.
        server.state.revokeTokens(account)

        // Leaving the app and coming back makes it use its credentials again, and now they are
        // refused.
        AppDriver.leaveAndReturn(home)
        assertTrue(AppDriver.next() is TutorialActivity)
        assertFalse((RuntimeEnvironment.getApplication() as SolviNo).isLoggedIn)
    }

    @Test
    fun tokenRevokedBeforeItExpiresLogsOutToTheStart() {
        val account = completeAccount(server.state, "ivy@example.com")
        logIn("ivy@example.com")
        val home = AppDriver.next()
        // This token is still within its lifetime but is revoked, so it is refused outright
        // instead of being refreshed.
        server.state.revokeTokens(account)

        AppDriver.leaveAndReturn(home)
        assertTrue(AppDriver.next() is TutorialActivity)
        assertFalse((RuntimeEnvironment.getApplication() as SolviNo).isLoggedIn)
    }

    @Test
    fun anUnauthorizedAnswerWhileLoggedOutLeavesTheNextLoginAlone() {
        completeAccount(server.state, "joy@example.com")
        // A request refused while nobody is logged in, reported as the interceptor reports it.
        EventBus.getDefault().postSticky(UnauthorizedError())
        logIn("joy@example.com")
        assertTrue(AppDriver.next() is HomeActivity)

        // The app goes to the background and comes back.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Stop followed by start is what a trip to the background and back does to the process
        // lifecycle. This is the point where a stale error could be acted on.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertTrue((RuntimeEnvironment.getApplication() as SolviNo).isLoggedIn)
        // Null means no activity was launched, so nothing sent the user to the start screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun deviceRegistersForPush() {
        val app = RuntimeEnvironment.getApplication()
        // Fixes the device id, so the server account can be checked under that key at the end.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        val account = completeAccount(server.state, "hal@example.com")
        logIn("hal@example.com")
        assertTrue(AppDriver.next() is HomeActivity)

        // The device is online: the scheduled registration runs.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("FcmRegistrationWorker").get().single()
        // The test WorkManager holds constrained work until told its constraints are met, and this
        // stands for the device being online.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)

        val pushToken = FirebaseInstanceId.getInstance().instanceId.result.token
        // Waits until the server has stored a token under this device id, then checks it is the
        // token the app got.
        assertEquals(pushToken, AppDriver.waitFor { account.devices["device-7"] })
    }

    companion object {
        lateinit var server: MeetingsServer

        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
