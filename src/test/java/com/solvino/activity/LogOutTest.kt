/*
 * Tests the sign-out path twice against one MeetingsServer started for the whole class. The first
 * test goes through the drawer and the dialog and checks the screen, the app's logged-in flag and
 * the server's tokens. The second test calls the logout API directly.
 */
package com.solvino.activity

import com.solvino.AppDriver
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.drawer
import com.solvino.logInHome
import com.solvino.model.Storage
import com.solvino.network.Api
import com.solvino.pressDialog
import com.solvino.standin.MeetingsServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The drawer's log out (the forced one on a 401 is in SessionTest). */
@RunWith(RobolectricTestRunner::class)
class LogOutTest {

    /**
     * Stops the app after each test so the next one starts fresh. The server outlives each test
     * and is stopped only once the class is done.
     */
    @After fun stopApp() = AppDriver.stop()

    @Test
    fun drawerLogOutEndsTheSessionAndReturnsToTheStart() {
        val (account, home) = logInHome(server, "kim@example.com")
        val token = Storage.getInstance().authToken.accessToken!!

        home.drawer(R.id.menu_sign_out)
        pressDialog()

        assertTrue(AppDriver.next() is TutorialActivity)
        assertFalse((RuntimeEnvironment.getApplication() as SolviNo).isLoggedIn)
        // The server may drop the token after the screen has already changed. This wait lasts
        // until authenticate finds no account for the old token.
        AppDriver.waitFor { (server.state.authenticate(token).first == null).takeIf { it } }
        // A fresh launch must also land on the tutorial, which shows that nothing stored would log
        // the user back in.
        assertTrue(AppDriver.start() is TutorialActivity)
    }

    @Test
    fun logOutRequestThatTheServerAcceptsSucceeds() {
        logInHome(server, "kai@example.com")
        val token = Storage.getInstance().authToken.accessToken!!

        Api.getInstance().logout().test().await().assertNoErrors().assertComplete()
        // The call was awaited to completion, so the token is already gone and no wait is needed.
        assertNull(server.state.authenticate(token).first)
    }

    companion object {
        lateinit var server: MeetingsServer

        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
