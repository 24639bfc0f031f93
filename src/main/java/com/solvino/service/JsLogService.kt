/*
 * Sends the locally written log file to the server as a queued background job. upload packs the
 * call id, viewer id, organizer id and disconnect reason into an Intent and enqueues it under a
 * fixed job id. onHandleWork reads those extras back, reads the log file, and posts everything
 * through the API. With no logs it shows a toast and stops; after a successful post the file is
 * deleted, while a failed post leaves it in place. Toasts for the result appear only when the
 * reason is exactly "send_logs".
 */
package com.solvino.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.JobIntentService
import com.garbeno.common.Logger
import com.garbeno.rtc.Call
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.model.LogResponse
import com.solvino.model.Participant
import com.solvino.model.User
import com.solvino.network.Api
import com.solvino.util.GlobalUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class JsLogService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        // Assumes the application class is SolviNo; any other class throws ClassCastException.
        val application = applicationContext as SolviNo
        val callId = intent.extras?.getString(CALL_ID)
        val viewerId = intent.extras?.getString(VIEWER_ID)
        val organizerId = intent.extras?.getString(ORGANIZER_ID)
        val disconnectedReason = intent.extras?.getString(DISCONNECTED_REASON)
        // A blocking read is acceptable because onHandleWork runs on a worker thread.
        val logs = Logger.blockingReadFromFile()

        if (logs.isNullOrBlank()) {
            // Toasts must be shown from the main thread, so this is posted to the main looper.
            Handler(Looper.getMainLooper()).post { GlobalUtil.toast(application, application.getString(R.string.send_logs_none)) }
            return
        }

        Api.getInstance().postLogs(logs, callId, disconnectedReason, viewerId, organizerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSendLogsSuccess(application, disconnectedReason), onSendLogsError(application, disconnectedReason))
    }

    private fun onSendLogsSuccess(context: Context?, disconnectedReason: String?): Consumer<LogResponse> {
        return Consumer {
            // Any other reason, including null, uploads without feedback to the user.
            if (context != null && "send_logs" == disconnectedReason) {
                GlobalUtil.toast(context, context.getString(R.string.send_logs_success))
            }
            // Deleted on success whatever the reason was.
            Logger.deleteLogFile()
        }
    }

    private fun onSendLogsError(context: Context?, disconnectedReason: String?): Consumer<Throwable> {
        return Consumer { throwable ->
            Logger.log("LogDelegate#sendLogs", throwable, Logger.LEVEL.E)
            if (context != null && "send_logs" == disconnectedReason) {
                GlobalUtil.toast(context, context.getString(R.string.send_logs_failed))
            }
        }
    }

    companion object {
        private val TAG = JsLogService::class.java.simpleName
        const val DISCONNECTED_REASON = "disconnected_reason"
        const val CALL_ID = "call_id"
        const val VIEWER_ID = "viewer_id"
        const val ORGANIZER_ID = "organizer_id"
        const val JSLOG_SERVICE_ID = 1000

        /**
         * With a null call, every id extra is null and only the reason is sent.
         */
        fun upload(context: Context, call: Call<User, Participant, Any>?, disconnectedReason: String?) {
            val intent = Intent()
            intent.putExtra(CALL_ID, call?.id)
            intent.putExtra(VIEWER_ID, call?.caller?.viewerId)
            intent.putExtra(ORGANIZER_ID, call?.callee?.key)
            intent.putExtra(DISCONNECTED_REASON, disconnectedReason)
            // JobIntentService needs the same job id for each enqueue of this service class.
            JobIntentService.enqueueWork(context, JsLogService::class.java, JSLOG_SERVICE_ID, intent)
        }
    }
}
