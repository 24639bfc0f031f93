/*
 * Runs as a WorkManager job that reads a log file path and a send reason from its input data, then
 * either hands the file to an email app or uploads its text through LogApi. For any other reason
 * it reads every line, puts a block of device details in front, deletes the file and sends the
 * text. Uploads are retried with growing delays only while the error is NoNetworkException, and
 * one final call decides success or failure. InputDataFactory writes the input under the same keys
 * the worker reads, and toasts are posted to the main thread.
 */
package com.garbeno.meetings.logging

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.garbeno.meetings.R
import com.garbeno.meetings.network.client.logging.model.NetworkLogResponse
import com.solvino.conference.network.NoNetworkException
import logapi.LogApi
import kotlinx.coroutines.delay
import java.io.File
import javax.inject.Provider
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import remoteconfig.RcValueGetter
import com.garbeno.common.logging.Logger2
import timestamps.TimestampFormatter

class LogUploadWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val logApiProvider: Provider<LogApi>,
    private val dmLoggerProvider: Provider<Logger2>,
    private val appVersion: String,
    private val protectedFileProvider: String,
    private val rcValueGetter: RcValueGetter,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Each run takes fresh LogApi and logger instances from their providers. Result.failure()
     * stops the work without a WorkManager retry.
     */
    override suspend fun doWork(): Result {
        val logApi = logApiProvider.get()

        val dmLogger = dmLoggerProvider.get()

        dmLogger.debug(TAG, "doWork $inputData")
        val filePath = inputData.getString(FILE_PATH)
        val sendReason = inputData.getString(SEND_REASON)
        val callId = inputData.getString(CALL_ID)
        val viewerId = inputData.getString(VIEWER_ID)
        val organizerId = inputData.getString(ORGANIZER_ID)
        if (filePath.isNullOrEmpty()) {
            dmLogger.error(TAG, "Log file path is empty!", null)
            return Result.failure()
        } else {
            val logLines: List<String>
            val logBuffer = StringBuilder()

            // Email mode never reads or deletes the file; the chooser gets a content URI for it
            // from the FileProvider authority.
            if (SEND_LOGS_VIA_EMAIL == sendReason) {
                dmLogger.info(TAG, "Sending logs via email")
                val logFile = File(filePath)
                val uri = FileProvider.getUriForFile(applicationContext, protectedFileProvider, logFile)
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "plain/text"
                shareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vendor.example"))
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Logs for Meetings Android")
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Please find the log file attached.")
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // If no app can handle the share intent, nothing is shown and the work still
                // reports success.
                if (shareIntent.resolveActivity(applicationContext.packageManager) != null) {
                    val sendMailIntent = Intent.createChooser(shareIntent, "Send email...")
                    // Starting an activity from the application context, not from an activity,
                    // requires a new task.
                    sendMailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    applicationContext.startActivity(sendMailIntent)
                }
                return Result.success()
            }

            val logFile = File(filePath)
            // The whole file is read into memory before anything is sent.
            logLines = logFile.useLines { s -> s.toList() }
            // An empty file shows the "none" toast, is deleted and ends the work as a failure
            // without any upload.
            if (logLines.isEmpty()) {
                val logMessage = applicationContext.getString(R.string.send_logs_none)
                showToast(applicationContext, logMessage)
                logFile.delete()
                return Result.failure()
            } else {
                appendDeviceInfo(logBuffer)
                for (line in logLines) {
                    logBuffer.append(line)
                    logBuffer.append("\r\n")
                }
                // The file is removed before the first upload attempt, so from here on the text
                // exists only in logBuffer.
                logFile.delete()
            }

            // Retry uploading logs with backoff while there is no network,
            // then make one last attempt
            // 1sec -> 2.5sec -> 5sec
            var backoffDelay: Duration = 1.seconds
            val maxBackoff: Duration = 5.seconds
            // Stays null only if all four loop attempts end in NoNetworkException, which triggers
            // the fifth call below.
            var retryResult: kotlin.Result<NetworkLogResponse>? = null
            // The delays are 1s, then 2.5s, then 5s (6.25s capped), then 5s. With no network at
            // all, the fifth call comes after 13.5s of waiting.
            for (attempt in 0 until 4) {
                val attemptResult = logApi.sendLogs(logBuffer, callId, sendReason, viewerId, organizerId)
                // A success gives exceptionOrNull() == null, which is not a NoNetworkException, so
                // successes and other errors both end the loop at once.
                if (attemptResult.exceptionOrNull() !is NoNetworkException) {
                    retryResult = attemptResult
                    break
                }
                delay(backoffDelay)
                backoffDelay = (backoffDelay * 2.5).coerceAtMost(maxBackoff)
            }
            (retryResult ?: logApi.sendLogs(logBuffer, callId, sendReason, viewerId, organizerId)).let { logSendResult ->
                logSendResult
                    .onFailure { error ->
                        dmLogger.error(tag = TAG, message = "Log send failed", error = error)
                        // Toasts appear only for the API send reason; any other reason fails or
                        // succeeds silently.
                        if (SEND_LOGS_VIA_API == sendReason) {
                            val logMessage = applicationContext.getString(R.string.send_logs_failed)
                            showToast(applicationContext, logMessage)
                        }
                        // onFailure takes an inline lambda, so this return leaves doWork itself.
                        return Result.failure()
                    }.onSuccess { response ->
                        if (SEND_LOGS_VIA_API == sendReason) {
                            val logMessage = applicationContext.getString(R.string.send_logs_success)
                            showToast(applicationContext, logMessage)
                        }
                    }
            }
            return Result.success()
        }
    }

    /**
     * Writes header lines that share one timestamp, followed by an empty line that separates them
     * from the file's own lines.
     */
    private fun appendDeviceInfo(builder: StringBuilder) {
        val timestamp = TimestampFormatter.format.format(System.currentTimeMillis())
        builder.append(formatLogLine("app-version: $appVersion", timestamp))
        builder.append(formatLogLine("device-os: ${Build.VERSION.SDK_INT}", timestamp))
        builder.append(formatLogLine("device-model:  ${Build.MODEL}", timestamp))
        val pMgr = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        builder.append(formatLogLine("isIgnoringBatteryOptimizations: ${pMgr.isIgnoringBatteryOptimizations(applicationContext.packageName)}", timestamp))
        builder.append(formatLogLine("disable-pusher: ${rcValueGetter.getValue(32)} disable-ably: ${rcValueGetter.getValue(31)}", timestamp))
        builder.append(formatLogLine("", timestamp))
    }

    /**
     * doWork can run off the main thread, so the Toast is built and shown on the main looper.
     */
    private fun showToast(context: Context, toastMessage: String?) {
        Handler(Looper.getMainLooper()).post(Runnable {
            Toast.makeText(
                context,
                toastMessage,
                Toast.LENGTH_LONG
            ).show()
        })
    }

    /**
     * Builds the Data that doWork reads. A null call, viewer or organizer id is left out, so
     * getString returns null for it in the worker.
     */
    object InputDataFactory {
        fun create(
            filePath: String?,
            sendReason: String,
            callId: String?,
            viewerId: String?,
            organizerId: String?
        ): Data {
            val pairs = mutableListOf(
                FILE_PATH to filePath,
                SEND_REASON to sendReason,
            )

            if (callId != null) {
                pairs.add(CALL_ID to callId)
            }
            if (viewerId != null) {
                pairs.add(VIEWER_ID to viewerId)
            }
            if (organizerId != null) {
                pairs.add(ORGANIZER_ID to organizerId)
            }

            return workDataOf(*pairs.toTypedArray())
        }
    }

    /**
     * The keys are shared by InputDataFactory and doWork. The two reason strings choose between
     * the email branch and the upload toasts.
     */
    companion object {
        private const val TAG = "LogUploadWorker"
        private const val FILE_PATH = "file_path"
        private const val SEND_REASON = "send_reason"
        private const val CALL_ID = "call_id"
        private const val VIEWER_ID = "viewer_id"
        private const val ORGANIZER_ID = "organizer_id"
        private const val SEND_LOGS_VIA_EMAIL = "mail_logs"
        private const val SEND_LOGS_VIA_API = "send_logs"

        /**
         * For example, "app-version: 1" with timestamp T becomes "uc|LOG|app-version: 1|T\r\n".
         */
        private fun formatLogLine(s: String, timeStamp: String): String {
            return "uc|LOG|$s|$timeStamp\r\n"
        }
    }
}
