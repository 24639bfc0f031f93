/*
 * Places calls through Phone with a Delegate that selects the Switch RTC stack and an Observer
 * that records each CallObserver event. Each event is stored as a line of text, usually the event
 * name and the call's localState. The test thread reads these lines from a blocking queue with a
 * five-second timeout, so the events may arrive on another thread. phone() tears Phone down,
 * initializes it again and clears the recorded events before each call. It also sets the account,
 * whose password decides whether registration succeeds.
 */
package com.solvino.rtc.webrtc

import android.app.Application
import com.garbeno.rtc.Call
import com.garbeno.rtc.CallManager
import com.garbeno.rtc.CallObserver
import com.garbeno.rtc.Phone
import com.garbeno.rtc.audio.Audio
import com.garbeno.rtc.provider.Account
import com.garbeno.rtc.provider.Transport
import com.solvino.model.Participant
import com.solvino.model.User
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Phone places a call to a room through SwitchRtcStack and the engine stand-in; the Phone and
 * CallObserver delegates here record what the app's PhoneDelegate and CallObserverDelegate are told.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwitchRtcStackTest {

    private class Delegate : Phone.Delegate<User, Participant, Any> {
        override var account: Account? = null
        override var isConfigureInProgress = false
        override val isLoggedIn = true
        override val isLoginInProgress = false
        override val isVoipEnabled = true
        override val preanswerNumber = ""
        override fun getCallee(number: String, contactKey: String?, targetKey: String?, displayName: String?, imageUrl: String?) = User()
        /**
         * postRemote reports failure at once, so nothing is posted remotely; the call is still
         * expected to connect.
         */
        override fun postRemote(call: Call<User, Participant, Any>, onSuccess: (Int) -> Unit, onFailure: () -> Unit) = onFailure()
        override fun patchRemote(call: Call<User, Participant, Any>, remoteState: Any, remoteProperty: String) {}
        override val transport = Transport(Transport.TLS, 550, 3)
        override val rtcStackType = Phone.SWITCH_RTC_STACK
        /**
         * A getter, so each read builds a new SwitchRtcStack on the Robolectric application.
         */
        override val newRtcStack get() = SwitchRtcStack(RuntimeEnvironment.getApplication())
        override val defaultOutboundKey = "viewer-1"
        override val callTimeout = 10
    }

    private class Observer : CallObserver.Delegate<User, Participant, Any> {
        /**
         * Events are kept as text so a test can compare a whole sequence at once; a
         * LinkedBlockingQueue lets another thread add them while the test waits.
         */
        val states = LinkedBlockingQueue<String>()
        override fun onIncomingCall(call: Call<User, Participant, Any>?) {}
        override fun onOutgoingCall(call: Call<User, Participant, Any>?) { states.add("outgoing") }
        override fun onRemoteRinging(call: Call<User, Participant, Any>?) { states.add("ringing ${call?.localState}") }
        override fun onCallStarted(call: Call<User, Participant, Any>?) { states.add("started ${call?.localState}") }
        override fun onCallConnected(call: Call<User, Participant, Any>?) { states.add("connected") }
        override fun onCallEnded(call: Call<User, Participant, Any>?, reasonType: Int, reason: Int) { states.add("ended ${call?.localState} $reasonType $reason") }
        override val isOnWiFi = false
        override fun createNewCallExtension() = Any()
        override fun onConnectionQualityChange(connectionQuality: Int) {}
        /**
         * Returns null after five seconds with no event, so a missing event shows as null in the
         * compared list instead of hanging the test.
         */
        fun next() = states.poll(5, TimeUnit.SECONDS)
    }

    companion object {
        /**
         * Kept in the companion object, so the same instances serve every test; phone() must
         * therefore reset their state.
         */
        private val delegate = Delegate()
        private val observer = Observer()
    }

    private fun phone(password: String): Phone<User, Participant, Any> {
        Audio.initialize(RuntimeEnvironment.getApplication(), object : Audio.Delegate { override fun audioDeviceSelected(audioDevice: Int) {} })
        Phone.tearDown() // the app's start (SolviNo) may have set up Phone already in this sandbox
        Phone.initialize(delegate, observer)
        // Cleared after Phone.initialize, so events left from an earlier test or from
        // initialization are not read as this call's.
        observer.states.clear()
        // Set after Phone.initialize on the shared delegate; the password passed in is the only
        // difference between the two tests.
        delegate.account = Account("alice", password, "example", 5061, "sip.example", 5061)
        return Phone.getInstance()
    }

    @Test fun callToRoomRingsConnectsAndHangsUp() {
        val phone = phone("secret")
        phone.call("room-1", "organizer-1", "viewer-1", callee = User())
        assertEquals(listOf("started calling", "outgoing", "ringing calling", "connected"), List(4) { observer.next() })
        val call = CallManager.getInstance<User, Participant, Any>().getLocalCall()
        assertEquals("connected", call?.localState)
        phone.hangup(call, Call.HANGUP)
        // Reason 200 is the SIP OK status of a normal hangup.
        assertEquals("ended hangup 0 200", observer.next())
    }

    @Test fun refusedRegistrationEndsTheCallAsFailedWithProxyAuthentication() {
        phone("").call("room-1", "organizer-1", "viewer-1", callee = User())
        // With an empty password, registration is refused. The call therefore ends as failed with
        // 407 (proxy authentication required) right after outgoing, with no ringing or connected
        // event.
        assertEquals(listOf("started calling", "outgoing", "ended failed 0 407"), List(3) { observer.next() })
    }
}
