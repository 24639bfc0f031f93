package com.solvino.service

import android.app.job.JobScheduler
import android.content.Intent
import com.garbeno.common.Logger
import com.solvino.AppDriver
import com.solvino.SolviNo
import com.solvino.logInHome
import com.solvino.rtc.CallObserverDelegate
import com.solvino.standin.MeetingsServer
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

/** Job 32: the call log goes up to the server after a call ends. */
@RunWith(RobolectricTestRunner::class)
class CallLogUploadTest {

    @After fun stopApp() = AppDriver.stop()

    @Test
    fun anEndedCallUploadsItsLogAndDeletesIt() {
        val (account, _) = logInHome(server, "oli@example.com")
        val app = RuntimeEnvironment.getApplication() as SolviNo
        CallObserverDelegate(app).onCallEnded(null, 0, 0)

        val job = shadowOf(app.getSystemService(JobScheduler::class.java)).getPendingJob(JsLogService.JSLOG_SERVICE_ID)
        assertEquals(JsLogService::class.java.name, job.service.className)
        // The job system runs the enqueued work: Robolectric's JobScheduler keeps the job but not its
        // work item, so the service is handed the work that upload() gives for a call that is gone.
        val service = Robolectric.buildService(JsLogService::class.java).create().get()
        JsLogService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
            .invoke(service, Intent().putExtra(JsLogService.DISCONNECTED_REASON, "call_ended"))

        val log = AppDriver.waitFor { server.state.lists.of(account).logs.firstOrNull() }
        assertEquals("call_ended", log.get("disconnected_reason").asString)
        assertTrue(log.get("logs").asString.contains("onCallEnded"))
        AppDriver.waitFor { (Logger.blockingReadFromFile() == null).takeIf { it } }
    }

    companion object {
        lateinit var server: MeetingsServer

        @BeforeClass @JvmStatic fun startServer() { server = AppDriver.server() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
