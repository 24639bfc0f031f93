/*
 * Checks that a login survives a restart of Storage. A fixed JSON login response goes through Api,
 * and the parsed user is handed to UserManagerImpl. Storage is then initialized again, and a fresh
 * UserManagerImpl must still see the user and the token. After logout and another restart, nobody
 * is logged in.
 */
package com.solvino.model

import android.app.Application
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.solvino.network.Api
import com.solvino.user.UserManagerImpl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageTest {
    /**
     * Maps snake_case JSON keys such as access_token and display_name onto camelCase fields, and
     * restart hands the same mapping to Storage.
     */
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    /**
     * Initializing Storage again on the same Application acts as a restart: afterwards only what
     * Storage kept is visible.
     */
    private fun restart() = Storage.initialize(RuntimeEnvironment.getApplication(), gson)

    @Test
    fun loginIsKeptAcrossARestartUntilLogout() {
        restart()
        Api.initialize("https://www.meetings.example/api/i1/", Interceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body("""{"data":{"auth":{"access_token":"t1","refresh_token":"r1","expires_in":3600},
                    "user_profile":{"id":"u1","display_name":"Ann"}}}""".toResponseBody("application/json".toMediaType()))
                .build()
        })
        UserManagerImpl().setUser(Api.getInstance().login("ann@example.com", "secret").blockingFirst(), false)

        restart()
        val userManager = UserManagerImpl()
        assertTrue(userManager.isLoggedIn)
        assertEquals("Ann", userManager.user.displayName)
        val token = Storage.getInstance().authToken
        assertEquals("t1", token.accessToken)
        assertEquals("r1", token.refreshToken)
        // expires_in was 3600 seconds, so a token read back moments after login must not count as
        // expired.
        assertFalse(token.isExpired())

        userManager.setUser(null, true)
        restart()
        assertFalse(UserManagerImpl().isLoggedIn)
    }
}
