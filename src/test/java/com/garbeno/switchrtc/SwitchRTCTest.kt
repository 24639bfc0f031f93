/*
 * Runs the SwitchRTC client under Robolectric with an observer that records events. start
 * configures a client for a TLS SIP account with the given password, call places a call to a room,
 * and each test reads the observer's events in the order they were raised. The right password
 * leads to registration, ringing, the call starting and a SIP 200 disconnect on hangup. An empty
 * password is refused, and the call then ends with 407.
 */
package com.garbeno.switchrtc

import com.garbeno.switchrtc.device.PerformanceMonitor
import com.garbeno.switchrtc.media.MediaController
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A plain Application, so the app's own application class is not created for these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SwitchRTCTest {

    private class Observer(override val sipConfig: SipConfig) : SwitchRTCObserver {
        /**
         * A thread-safe queue, drained in order by next().
         */
        val events = LinkedBlockingQueue<String>()
        override val shouldRegister = true
        override val mediaConfig = MediaConfig()
        override fun onRegistered(accountId: Int) { events.add("registered") }
        override fun onUnregistered(accountId: Int) { events.add("unregistered") }
        override fun onOutgoingCall() { events.add("outgoing") }
        override fun onRemoteRinging(headers: HashMap<String, String>) { events.add("ringing") }
        override fun onCallStarted() { events.add("started") }
        override fun onCallDisconnected(errorType: ErrorType, cause: Int) { events.add("disconnected $errorType $cause") }
        override fun onIncomingCall(desc: String, headers: HashMap<String, String>) {}
        override fun onDtmf(dtmf: String) {}
        override fun onCallHandoverStateChange(state: Handover.State, reason: Handover.Reason) {}
        override fun onSIPNotify(body: String, headers: HashMap<String, String>) {}
        override fun onGetStats(stats: List<RTCStats>) {}
        override fun logSipRsx(message: String) {}
        override fun logSipTsx(message: String) {}
        override fun logLine(level: Int, data: String) {}
        override fun onNetworkChanged(availableNetworks: Int, useIPv6: Boolean) {}
        override fun getNetworkStatus() = Pair(8, false)
        override fun onQualityOfServiceUpdate(qualityOfService: QualityOfService) {}

        /**
         * Waits up to 5 seconds and gives null on timeout, so a missing event fails the assertion
         * instead of hanging the test.
         */
        fun next(): String? = events.poll(5, TimeUnit.SECONDS)
    }

    private fun start(password: String): Pair<SwitchRTC, Observer> {
        val observer = Observer(SipConfig(TransportType.TLS, "sip.example", 5061, "alice", password, "example", 5061, 550))
        val switchRTC = SwitchRTC(RuntimeEnvironment.getApplication(), observer, object : PerformanceMonitor {
            override val batteryPercentage = 100.0
        })
        // The first event after configure is the registration outcome, which each test reads
        // before placing a call.
        switchRTC.configure()
        return switchRTC to observer
    }

    private fun call(switchRTC: SwitchRTC): LinkedBlockingQueue<String> {
        val results = LinkedBlockingQueue<String>()
        // Each call gets its own results queue; the success and failure callbacks record their
        // argument, for example "success 0".
        switchRTC.call("room-1", hashMapOf("X-UV-TARGET" to "viewer-1"), MediaController(Executors.newSingleThreadExecutor()),
            { results.add("success $it") }, { results.add("failure $it") })
        return results
    }

    @Test
    fun callToRoomRingsConnectsAndHangsUp() {
        val (switchRTC, observer) = start("secret")
        assertEquals("registered", observer.next())

        assertEquals("success 0", call(switchRTC).poll(5, TimeUnit.SECONDS))
        // List(3) calls next() three times in turn, so the order of the events is checked as well.
        assertEquals(listOf("outgoing", "ringing", "started"), List(3) { observer.next() })

        switchRTC.hangup()
        assertEquals("disconnected SIP 200", observer.next())
    }

    @Test
    fun refusedRegistrationEndsTheCallWithProxyAuthentication() {
        val (switchRTC, observer) = start("")
        assertEquals("unregistered", observer.next())

        assertEquals("success 0", call(switchRTC).poll(5, TimeUnit.SECONDS))
        // With registration refused, the call is still accepted, but it ends straight after going
        // out, with no ringing.
        assertEquals(listOf("outgoing", "disconnected SIP 407"), List(2) { observer.next() })
    }
}
