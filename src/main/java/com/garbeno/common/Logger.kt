package com.garbeno.common

import android.content.Context
import android.util.Log
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService

/**
 * The app's logger: prints to logcat through the [Delegate] and keeps a log file in the app's files
 * folder, which is read back and uploaded when logs are sent. File work runs on the delegate's
 * executor, so writes keep their order and never block the caller.
 */
object Logger {

    enum class LEVEL(val priority: Int) {
        V(Log.VERBOSE), D(Log.DEBUG), I(Log.INFO), W(Log.WARN), E(Log.ERROR)
    }

    interface Delegate {
        val applicationContext: Context
        val loggerExecutor: ExecutorService
        val logFile: String
        val isDebuggable: Boolean
        val defaultWindow: String

        fun printLog(tag: String, log: String, severity: LEVEL) {
            if (isDebuggable) Log.println(severity.priority, tag, log)
        }

        fun getServerTimestamp(timestamp: Long): String

        /** Written at the top of a new log file, one line per entry: the value, then the key. */
        fun getLogHeaders(): LinkedHashMap<String, String>

        fun trackAnalyticsException(e: Throwable?)
    }

    private var delegate: Delegate? = null

    @JvmStatic
    fun initialize(delegate: Delegate) {
        this.delegate = delegate
    }

    @JvmStatic
    @JvmOverloads
    fun log(tag: String, message: String, level: LEVEL = LEVEL.D) {
        val current = delegate
        if (current != null) current.printLog(tag, message, level) else Log.println(level.priority, tag, message)
    }

    /** Errors (LEVEL.E) are also reported to analytics. */
    @JvmStatic
    @JvmOverloads
    fun log(tag: String, throwable: Throwable?, level: LEVEL = LEVEL.W) {
        log(tag, stackTrace(throwable), level)
        if (level == LEVEL.E) delegate?.trackAnalyticsException(throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun logAndWriteToFile(tag: String, message: String, level: String = "INFO") {
        log(tag, message, if (level == "ERROR") LEVEL.E else LEVEL.D)
        writeMessageToFile("$tag: $message", level)
    }

    @JvmStatic
    @JvmOverloads
    fun logAndWriteToFile(tag: String, throwable: Throwable?, message: String? = null) {
        log(tag, throwable, LEVEL.E)
        writeMessageToFile("$tag: ${message?.let { "$it: " } ?: ""}${stackTrace(throwable)}", "ERROR")
    }

    @JvmStatic
    @JvmOverloads
    fun writeMessageToFile(message: String, level: String = "INFO") {
        val current = delegate ?: return
        val time = System.currentTimeMillis()
        current.loggerExecutor.execute {
            try {
                val file = file(current)
                val text = StringBuilder()
                if (!file.exists() || file.length() == 0L) {
                    for ((header, timestamp) in current.getLogHeaders()) {
                        text.append(timestamp).append(' ').append(header).append('\n')
                    }
                }
                text.append(current.getServerTimestamp(time)).append(' ')
                    .append(current.defaultWindow).append(' ').append(level).append(' ')
                    .append(message).append('\n')
                file.appendText(text.toString())
            } catch (e: Exception) {
                Log.e("Logger", "Unable to write the log file", e)
            }
        }
    }

    /** Waits for the pending writes, then returns the file's text, or null when there is none. */
    @JvmStatic
    fun blockingReadFromFile(): String? {
        val current = delegate ?: return null
        return current.loggerExecutor.submit<String?> {
            val file = file(current)
            if (file.exists()) file.readText() else null
        }.get()
    }

    @JvmStatic
    fun deleteLogFile() {
        val current = delegate ?: return
        current.loggerExecutor.execute { file(current).delete() }
    }

    private fun file(delegate: Delegate) = File(delegate.applicationContext.filesDir, delegate.logFile)

    private fun stackTrace(throwable: Throwable?): String {
        if (throwable == null) return "null"
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }
}
