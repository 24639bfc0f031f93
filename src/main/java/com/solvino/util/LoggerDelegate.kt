/*
 * Supplies the app-specific settings for both the common Logger and the RTC Logging layer from one
 * object: a shared logging executor, the log file name, the debuggable flag, server-style
 * timestamps from DateUtil and a block of log headers. Constructing it installs it as the RTC
 * delegate. RTC log calls are routed back into Logger under the SwitchRTC tag.
 */
package com.solvino.util

import android.os.Build
import com.garbeno.common.Logger
import com.garbeno.common.Utils
import com.garbeno.rtc.Callee
import com.garbeno.rtc.Logging
import com.garbeno.rtc.Phone
import com.solvino.SolviNo
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService

class LoggerDelegate (override val applicationContext: SolviNo) : Logger.Delegate, Logging.Delegate {

  init {
    // Installed on construction, so the most recently created instance receives RTC log calls.
    Logging.delegate = this
  }

  override val loggerExecutor: ExecutorService = ExecutorManager.loggingExecutor

  override val logFile = "voipLog.txt"

  override val isDebuggable = Utils.isDebuggable()

  override fun printLog(tag: String, log: String, severity: Logger.LEVEL) {
    super.printLog(tag, log, severity)
  }

  override fun getServerTimestamp(timestamp: Long): String {
    return DateUtil.getServerTimestamp(timestamp)
  }

  override fun getLogHeaders(): LinkedHashMap<String, String> {
    // Each header line is a map key and the shared timestamp is its value; LinkedHashMap keeps
    // insertion order, and keys must differ or a later header replaces an earlier one.
    val logHeaders = LinkedHashMap<String, String>()
    val timestampServer = DateUtil.getServerTimestamp(System.currentTimeMillis())
    logHeaders["app-version: " + GlobalUtil.getAppVersionName(applicationContext, false)] = timestampServer
    logHeaders["device-os: " + Build.VERSION.SDK_INT] = timestampServer
    logHeaders["device-model:  " + Build.MODEL] = timestampServer
    val password = Phone.getInstance<Callee, Any, Any>().account?.password
    if (!password.isNullOrEmpty()) {
      // Only note that a password is set; the value itself stays out of the log
      logHeaders["password: ***"] = timestampServer
    }
    if (GlobalUtil.hasMarshmallow()) {
      // Doze exemption is only queried on Marshmallow or later.
      logHeaders["batteryOptimized: " + PermissionsUtil.isIgnoringDoze(applicationContext)] = timestampServer
    }
    logHeaders[""] = timestampServer
    return logHeaders
  }

  override val defaultWindow = "uc"

  override fun trackAnalyticsException(e: Throwable?) {
    // A null throwable is ignored.
    e?.let { AnalyticsUtil.trackException(e) }
  }

  override fun log(logMessage: String) {
    Logger.logAndWriteToFile("SwitchRTC", logMessage, "LOG")
  }

  override fun logError(errorMessage: String) {
    Logger.logAndWriteToFile("SwitchRTC", errorMessage, "ERROR")
  }

  override fun logVarz(message: String) {
    Logger.writeMessageToFile("VARZ: $message", "INFO")
  }
}
