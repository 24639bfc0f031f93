package com.solvino.fragment

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.model.Call
import com.solvino.model.Storage
import com.solvino.model.User
import com.solvino.objects.AuthToken
import com.solvino.network.Api
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {
    private val sent = mutableListOf<String>()

    @Test
    fun aBlankLineIsNotSentAndASentLineIsShownOnce() {
        Api.initialize("https://www.meetings.example/api/i1/", Interceptor { chain ->
            sent += Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body("""{"data":{"chat":{"id":"m1","user_id":"u1","fullname":"Ann","message":"hi","time":5}}}"""
                    .toResponseBody("application/json".toMediaType())).build()
        })
        val uber = RuntimeEnvironment.getApplication() as SolviNo
        val gson = uber.gson
        uber.user = gson.fromJson("""{"id":"u1","display_name":"Ann"}""", User::class.java)
        Storage.getInstance().authToken =
            gson.fromJson("""{"access_token":"t1","refresh_token":"r1","expires_in":3600}""", AuthToken::class.java)
        // The conference the fragment is given: the component's one, scoped to the user.
        val conference = ChatFragment().also { uber.conferenceComponent.inject(it) }.conference
        conference.organizer = gson.fromJson("""{"id":"org1","pin":"1234"}""", User::class.java)
        conference.call = gson.fromJson("""{"id":"call1"}""", Call::class.java)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ChatFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val message = fragment.requireView().findViewById<EditText>(R.id.message)
        val send = fragment.requireView().findViewById<android.view.View>(R.id.send)

        message.setText("   ")
        send.performClick()
        assertEquals(emptyList<String>(), sent)

        message.setText("  hi ")
        send.performClick()
        val end = System.currentTimeMillis() + 5000
        while (message.text.isNotEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, sent.size)
        assertTrue(sent[0], sent[0].contains("\"message\":\"hi\"") && sent[0].contains("\"call_id\":\"call1\""))
        assertEquals("", message.text.toString())
        assertEquals(1, fragment.requireView().findViewById<RecyclerView>(R.id.chatList).adapter!!.itemCount)
    }
}
