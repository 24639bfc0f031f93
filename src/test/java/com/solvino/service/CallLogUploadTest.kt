/*
 * Runs the whole app through AppDriver against one MeetingsServer shared by the class. A user logs
 * in, starts their own conference, waits for the call to connect and hangs up. The scheduler
 * shadow records each work Intent enqueued for JsLogService, and the test hands that Intent to the
 * service's onHandleWork itself. It then checks the log that reached the server, and checks that
 * the local log file no longer holds the uploaded lines. stopApp clears the recorded work so none
 * carries into the next test.
 */
package com.solvino.service

import android.Manifest
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import com.garbeno.common.Logger
import com.solvino.AppDriver
import com.solvino.logInHome
import com.solvino.startOwnConference
import com.solvino.standin.MeetingsServer
import com.solvino.util.CallUtil
import java.util.Collections
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/** The call log goes up to the server after a call ends. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CallLogUploadTest.WorkKeepingJobScheduler::class])
class CallLogUploadTest {

    /** Robolectric's JobScheduler, which also keeps the log uploads' work, for the test to hand it to their service. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    class WorkKeepingJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
        @Implementation
        override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
            // Only work for JsLogService is recorded. Every job still goes to Robolectric's own
            // scheduler, so its bookkeeping is unchanged.
            if (job.service.className == JsLogService::class.java.name) enqueued += work.intent
            return super.enqueue(job, work)
        }
    }

    @After fun stopApp() {
        AppDriver.stop()
        enqueued.clear()
    }

    @Test
    fun anEndedCallUploadsItsLogAndDeletesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val (account, home) = logInHome(server, "oli@example.com")
        home.startOwnConference()
        // Waits until the call is connected and also has a non-empty id, so the server's room has
        // a call id to compare with the uploaded log.
        AppDriver.waitFor { CallUtil.getVoipCall()?.takeIf { it.localState == "connected" && it.id.isNotEmpty() } }
        val callId = server.state.rooms.room(account).callId
        CallUtil.hangupVoipCall()

        // The job system hands the service the work the call's end enqueued.
        val work = AppDriver.waitFor { enqueued.singleOrNull() }
        // The service is created through Robolectric, but onHandleWork is not public, so it is
        // invoked by reflection with the recorded Intent.
        val service = Robolectric.buildService(JsLogService::class.java).create().get()
        JsLogService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
            .invoke(service, work)

        // Polled, as the upload may reach the server after onHandleWork returns.
        val log = AppDriver.waitFor { server.state.lists.of(account).logs.firstOrNull() }
        assertEquals("call_ended", log.get("disconnected_reason").asString)
        assertEquals(callId, log.get("call_id").asString)
        assertEquals(account.id, log.get("organizer_id").asString)
        assertTrue(log.get("logs").asString.contains("onCallEnded"))
        // The uploaded lines are deleted; what the app logs after the upload (a late refresh) starts a new file.
        AppDriver.waitFor { true.takeIf { Logger.blockingReadFromFile()?.contains("onCallEnded") != true } }
    }

    companion object {
        lateinit var server: MeetingsServer
        /**
         * A synchronized list, because enqueue may run on another thread than the test.
         */
        private val enqueued: MutableList<Intent> = Collections.synchronizedList(mutableListOf())

        /**
         * One server for the whole class, started before any test and stopped after all of them.
         */
        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
