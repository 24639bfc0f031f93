/*
 * Walks the email sign-up form from the tutorial and the profile step that follows it. Each test
 * checks both what the screens show and what the server stored. The private signUp helper fills
 * and submits the form and returns that screen, so the error test can read its fields. The profile
 * test reaches the profile step by logging into an account with empty profile fields. It then
 * picks a picture by answering the gallery request with a real file.
 */
package com.solvino.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.solvino.AppDriver
import com.solvino.R
import com.solvino.click
import com.solvino.error
import com.solvino.home.view.HomeActivity
import com.solvino.model.Storage
import com.solvino.standin.MeetingsServer
import com.solvino.type
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Sign up with email, then complete the profile, from the start. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    @After fun stopApp() = AppDriver.stop()

    /**
     * Returns the sign-up screen itself rather than the next one, because on failure the errors
     * are read from it.
     */
    private fun signUp(name: String, email: String, password: String): Activity {
        AppDriver.start().click(R.id.signUp)
        val screen = AppDriver.next() as SignUpActivity
        screen.type(R.id.name, name)
        screen.type(R.id.email, email)
        screen.type(R.id.password, password)
        screen.click(R.id.signUp)
        return screen
    }

    @Test
    fun emailSignUpGoesOnToTheProfileStep() {
        signUp("Cleo Park", "cleo@example.com", "long-enough")

        // The new account has no phones, organization or username, so the next screen is the
        // profile step and not home.
        assertTrue(AppDriver.next() is SignUpConfirmActivity)
        // The server's record shows that the typed name was sent with the sign-up.
        val account = server.state.account("cleo@example.com")!!
        assertEquals("Cleo Park", account.name)
        assertEquals(account.id, Storage.getInstance().user.id)
    }

    @Test
    fun takenEmailAndShortPasswordMarkTheirFields() {
        // Seeded with the same email that the form will send, so the server answers with a
        // conflict.
        server.state.addAccount("dana@example.com", "dana-password", "Dana Fox")
        val screen = signUp("Dana Two", "dana@example.com", "another-password")
        // The conflict comes back from the server, so the email error is awaited before it is
        // read.
        AppDriver.waitFor { screen.error(R.id.email) }
        assertEquals(screen.getString(R.string.email_conflict_error), screen.error(R.id.email))

        screen.type(R.id.email, "dana.two@example.com")
        // A new email avoids the conflict, so the only failure left is the five-character
        // password, expected to break the length rule.
        screen.type(R.id.password, "short")
        screen.click(R.id.signUp)
        AppDriver.waitFor { screen.error(R.id.password) }
        assertEquals(screen.getString(R.string.password_length_error), screen.error(R.id.password))
    }

    @Test
    fun completedProfileIsSavedAndReachesHome() {
        // addAccount alone leaves the profile fields empty, so logging in leads to the profile
        // step.
        val account = server.state.addAccount("eli@example.com", "eli-password", "Eli Stone")
        LogInTest.logIn("eli@example.com", "eli-password")
        val profile = AppDriver.next() as SignUpConfirmActivity

        profile.type(R.id.phone, "+1 415 555 0199")
        profile.type(R.id.company, "Stone & Co")
        profile.type(R.id.customUrl, "eli")
        // A picture from the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With storage permissions granted just above, tapping the picture opens a chooser dialog
        // without a prompt, and its first item is taken to be the gallery.
        profile.click(R.id.tapToAddNew)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // The gallery request that the profile screen started; the result below must answer its
        // intent.
        val gallery = AppDriver.pageFor(profile)
        // A real 64 by 64 JPEG in the cache directory, so whatever the app reads from the returned
        // Uri decodes as an image.
        val photo = File(profile.cacheDir, "photo.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Delivering RESULT_OK with the file's Uri acts as the user picking that photo.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        profile.click(R.id.done)

        assertTrue(AppDriver.next() is HomeActivity)
        // The phone number is expected to be stored exactly as typed, spaces included.
        assertEquals(listOf("+1 415 555 0199"), account.phones)
        assertEquals("Stone & Co", account.organization)
        assertEquals("eli", account.username)
        // The picture is looked up by the last path segment of the account's imageUrl, so the
        // upload reached the server and the URL points at it.
        assertNotNull(server.state.pictures[account.imageUrl!!.substringAfterLast('/')])
        assertEquals(true, Storage.getInstance().user.hasCompletedSignUp())
    }

    companion object {
        lateinit var server: MeetingsServer

        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
