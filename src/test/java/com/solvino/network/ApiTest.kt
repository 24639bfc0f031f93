/*
 * Drives Api against scripted HTTP answers, so no network is used. initApi installs an interceptor
 * that records each request URL and replies with the next queued status and JSON body. One test
 * turns a 401 error body into the app's error through parseError. The other pages through past
 * calls: each response's cursor must be sent with the next request, and an empty cursor must end
 * paging.
 */
package com.solvino.network

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ApiTest {
    private val requests = mutableListOf<String>()

    /** Answers each request with the next body, as the server would. */
    private fun initApi(vararg bodies: Pair<Int, String>) {
        // Answers are used in order; a request beyond the scripted ones makes removeFirst throw
        // inside the call.
        val answers = ArrayDeque(bodies.toList())
        Api.initialize("https://www.meetings.example/api/i1/", Interceptor { chain ->
            requests += chain.request().url.toString()
            val (code, body) = answers.removeFirst()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        })
    }

    @Test
    fun serverErrorBodyBecomesTheAppsError() {
        initApi(401 to """{"error":{"error_type":"InvalidCredentials","error_message":"Wrong password"},"code":401}""")
        // The 401 answer makes the call fail; runCatching keeps the exception for parseError
        // instead of failing the test.
        val failure = runCatching { Api.getInstance().login("ann@example.com", "nope").blockingFirst() }.exceptionOrNull()!!

        val error = Api.getInstance().parseError(failure)!!
        assertEquals("InvalidCredentials", error.errorType)
        assertEquals("Wrong password", error.errorMessage)
        assertEquals(401, error.code)
        // An exception with no HTTP response behind it yields null.
        assertNull(Api.getInstance().parseError(IllegalStateException("no response")))
    }

    @Test
    fun pastCallsAreReadFromWrappedPagesAndFollowTheCursor() {
        initApi(
            200 to """{"data":{"calls":[{"id":"c1","title":"Standup","start_date":100}]},"cursor":"page2"}""",
            200 to """{"data":{"calls":[{"id":"c0","title":"Review","start_date":50}]},"cursor":""}"""
        )
        val first = Api.getInstance().getPastCalls(false, 10).blockingFirst()
        val next = Api.getInstance().getPastCalls(true, 10).blockingFirst()
        val end = Api.getInstance().getPastCalls(true, 10).blockingFirst()

        assertEquals(listOf("c1" to "Standup"), first.map { it.id to it.title })
        assertEquals(listOf("c0" to "Review"), next.map { it.id to it.title })
        // Only two answers are queued and only two URLs are recorded, so once the cursor comes
        // back empty, the third call must return an empty list without a request.
        assertEquals(0, end.size)
        // Query parameters are sorted before comparing, so their order in the URL does not matter.
        // The first request carries no cursor; the second carries page2.
        assertEquals(listOf("limit=10", "cursor=page2&limit=10"), requests.map { it.substringAfter("?").split("&").sorted().joinToString("&") })
    }
}
