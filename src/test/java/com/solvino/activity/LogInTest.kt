/*
 * Drives the email and password log-in from the tutorial screen through the log-in form, against a
 * MeetingsServer that the companion gets from AppDriver once per class and stops after the class.
 * The companion's completeAccount seeds the server's state with an account whose profile fields
 * are filled. Its logIn opens the form, types the credentials and submits, and the other activity
 * tests reuse both helpers. Each test stops the app afterwards, so every test starts it afresh.
 */
package com.solvino.activity

import com.solvino.AppDriver
import com.solvino.R
import com.solvino.click
import com.solvino.error
import com.solvino.home.view.HomeActivity
import com.solvino.model.Storage
import com.solvino.standin.MeetingsServer
import com.solvino.standin.MeetingsState
import com.solvino.type
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Log in with email and password, from the start. */
@RunWith(RobolectricTestRunner::class)
class LogInTest {

    @After fun stopApp() = AppDriver.stop()

    @Test
    fun knownUserReachesHome() {
        // The account's password defaults to the one logIn is given below, so the server should
        // accept it.
        val account = completeAccount(server.state, "ann@example.com")
        logIn("ann@example.com", "secret123")

        assertTrue(AppDriver.next() is HomeActivity)
        // Matching the stored user id to the seeded account shows that the session belongs to that
        // account, not just that a home screen opened.
        assertEquals(account.id, Storage.getInstance().user.id)
    }

    @Test
    fun fieldErrorsAndWrongPasswordStayOnTheScreen() {
        completeAccount(server.state, "bob@example.com")
        // The two field errors are read right after the click, with no wait, so the form itself
        // must set them before any server answer.
        val login = logIn("", "")
        assertEquals(login.getString(R.string.valid_email_required), login.error(R.id.email))
        assertEquals(login.getString(R.string.password_required), login.error(R.id.password))

        login.type(R.id.email, "bob@example.com")
        login.type(R.id.password, "wrong-password")
        login.click(R.id.login)
        // The wrong-password answer comes from the server, so the test polls until the password
        // field carries an error. The message is then expected on the email field.
        AppDriver.waitFor { login.error(R.id.password) }
        assertEquals(login.getString(R.string.invalid_email_or_password), login.error(R.id.email))
        // No started activity and no stored token together show that a refused log-in leaves the
        // user on this screen and signed out.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertNull(Storage.getInstance().authToken)
    }

    companion object {
        /**
         * Filled by startServer before any test runs, which is why it is lateinit.
         */
        lateinit var server: MeetingsServer

        /** Tutorial's "Log in", then the log-in screen's form. */
        fun logIn(email: String, password: String): LoginActivity {
            // The tutorial's login button opens the log-in form, which next() is expected to
            // return.
            AppDriver.start().click(R.id.login)
            val login = AppDriver.next() as LoginActivity
            login.type(R.id.email, email)
            login.type(R.id.password, password)
            login.click(R.id.login)
            return login
        }

        /** An account whose sign-up is complete. */
        fun completeAccount(state: MeetingsState, email: String, password: String? = "secret123") =
            state.addAccount(email, password, "Ann Lee").apply {
                // These three fields are the ones SignUpTest's profile step fills and then checks,
                // so an account with them set skips that step.
                phones += "+14155550100"
                organization = "Acme"
                username = email.substringBefore('@')
            }

        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
