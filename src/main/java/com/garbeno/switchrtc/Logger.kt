/*
 * Routes log lines from Kotlin callers, from WebRTC's Java logging and from the native library to
 * one LogObserver, which writes to Android's log until init supplies another. Every line from
 * Kotlin or WebRTC passes through log(), which drops it unless its level passes the current
 * threshold, then prefixes a bracketed header with correlation id, elapsed time, thread, tag and,
 * for errors or verbose thresholds, the caller's method, file and line found by walking the stack.
 * Setting level re-injects the WebRTC Loggable at a matching severity and, once init has run,
 * pushes the level to native code. The callable, runnable, lambda and execute wrappers log a
 * command's failure with its correlation id before rethrowing it, or swallowing it for
 * executeIgnoreAndLogErrors. init loads the native library and must run before native calls, and
 * destroy restores the defaults.
 */
package com.garbeno.switchrtc

import com.garbeno.switchrtc.util.ThrowableText
import android.content.Context
import android.util.Log
import com.garbeno.switchrtc.internal.format
import org.webrtc.CalledByNative
import org.webrtc.Loggable
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException

/**
 * Has no instance state; all behaviour lives in the companion object.
 */
class Logger {
    companion object {
        private val CLASS_NAME = Logger::class.java.name
        private const val FILENAME = "Logger.kt"
        private val WEBRTC_CLASS_NAME = org.webrtc.Logging::class.java.name
        private const val WEBRTC_FILENAME = "Logging.java"

        /**
         * Default sink, used before init and restored by destroy; prefixes each message with the
         * level's text and writes it under the "SwitchRTC" tag.
         */
        private val androidObserver: LogObserver =
            object : LogObserver {
                override fun logLine(
                    level: LogLevel,
                    message: String
                ) {
                    Log.println(level.androidLevel, "SwitchRTC", "$level: $message")
                }
            }

        /**
         * Set only after nativeInit returns; while false, level changes are not pushed to native
         * code and init may run again.
         */
        private var initialized: Boolean = false
        /**
         * Receives every formatted line; log() reads it without taking the companion lock.
         */
        private var observer: LogObserver = androidObserver
        /**
         * Adapter WebRTC calls for each log line; it is injected by the level setter, so WebRTC
         * only delivers lines at or above the severity chosen there.
         */
        private var loggeable: Loggable =
            Loggable { msg, level, file ->
                if (msg != null) {
                    var tags = ""

                    // WebRTC passes a bare class name, so ".java" is appended; a null file yields
                    // an empty name.
                    val filename = if (file == null) "" else "$file.java"
                    var msg = msg

                    // Messages may carry extra tags as a "@[:tags:] " prefix.
                    if (msg.length > 5 && msg.startsWith("@[:")) {
                        // For "@[:a,b:] hello", idx is 6, so tags become "a,b" and msg becomes
                        // "hello".
                        val idx = msg.indexOf(":] ", 3)

                        // Without a closing ":] " the message is kept whole and no tags are set.
                        if (idx > 0) {
                            tags = msg.substring(3, idx)
                            msg = msg.substring(idx + 3)
                        }
                    }

                    // Counts every WebRTC line, even one log() then drops, so init can report how
                    // many arrived before it.
                    ++webrtcLogCount
                    // WebRTC severities map back to LogLevel here; LS_VERBOSE and any other value
                    // fall to Debug.
                    log(
                        when (level) {
                            org.webrtc.Logging.Severity.LS_NONE -> LogLevel.Trace
                            org.webrtc.Logging.Severity.LS_INFO -> LogLevel.Info
                            org.webrtc.Logging.Severity.LS_WARNING -> LogLevel.Warn
                            org.webrtc.Logging.Severity.LS_ERROR -> LogLevel.Error
                            else -> LogLevel.Debug
                        },
                        LogTag.WEBRTC, "", filename, msg, tags
                    )
                }
            }

        /**
         * Maps a correlation id to the stored instance equal to it, so a freshly wrapped UUID can
         * be replaced by the tracked one.
         */
        private val ids = ConcurrentHashMap<CorrelationId, CorrelationId>()
        /**
         * Threshold for log(); reads and writes lock the companion, and the setter's nested getter
         * call takes the same lock again.
         */
        var level: LogLevel = LogLevel.Info
            get() = synchronized(this) { field }

            set(l) {
                synchronized(this) {
                    val previousLevel = field
                    field = l
                    // Re-injection happens on every set, even when the value is unchanged; Silent
                    // maps to LS_NONE, and Debug and Trace to LS_VERBOSE.
                    org.webrtc.Logging.injectLoggable(
                        loggeable,
                        when (l) {
                            LogLevel.Silent -> org.webrtc.Logging.Severity.LS_NONE
                            LogLevel.Fatal, LogLevel.Error -> org.webrtc.Logging.Severity.LS_ERROR
                            LogLevel.Warn -> org.webrtc.Logging.Severity.LS_WARNING
                            LogLevel.Info -> org.webrtc.Logging.Severity.LS_INFO
                            else -> org.webrtc.Logging.Severity.LS_VERBOSE
                        }
                    )
                    // Before init the native library may not be loaded, so only the WebRTC side is
                    // updated.
                    if (initialized) {
                        // level here reads the new value, so nativeSetLogLevel runs only on a real
                        // change.
                        if (previousLevel != level) {
                            executeAndLogErrors(
                                "nativeSetLogLevel",
                                LogLevel.Error,
                                "level.set",
                                FILENAME
                            ) {
                                nativeSetLogLevel(
                                    Thread.currentThread().name,
                                    level.value
                                )
                            }
                        }
                    }
                }
            }

        /**
         * Reset to zero by destroy; read by init for the late-initialization warning.
         */
        @Volatile
        private var webrtcLogCount: ULong = 0u

        /**
         * Overloads without an id log under CorrelationId.NONE.
         */
        fun log(
            level: LogLevel,
            tag: LogTag,
            function: String,
            filename: String,
            msg: String
        ) {
            log(CorrelationId.NONE, level, tag, function, filename, msg)
        }

        internal fun log(
            level: LogLevel,
            tag: LogTag,
            function: String,
            filename: String,
            msg: String,
            tags: String
        ) {
            log(CorrelationId.NONE, level, tag, function, filename, msg, tags)
        }

        /**
         * A raw UUID is wrapped and later normalized to any tracked instance equal to it.
         */
        fun log(
            id: UUID,
            level: LogLevel,
            tag: LogTag,
            function: String,
            filename: String,
            msg: String
        ) {
            log(CorrelationId(id), level, tag, function, filename, msg)
        }

        internal fun log(
            id: UUID,
            level: LogLevel,
            tag: LogTag,
            function: String,
            filename: String,
            msg: String,
            tags: String
        ) {
            log(CorrelationId(id), level, tag, function, filename, msg, tags)
        }

        /**
         * Returns the tracked instance equal to the wrapped UUID, or the new wrapper if none is
         * tracked.
         */
        internal fun normalize(id: UUID): CorrelationId {
            return normalize(CorrelationId(id))
        }

        /**
         * getOrDefault returns id itself when it is untracked, so the result is never null.
         */
        internal fun normalize(id: CorrelationId): CorrelationId {
            return ids.getOrDefault(id, id)
        }

        /**
         * An id equal to one already tracked replaces the stored instance.
         */
        internal fun track(id: CorrelationId) {
            ids[id] = id
        }

        /**
         * A null id is ignored.
         */
        internal fun untrack(id: CorrelationId?) {
            if (id != null) ids.remove(id)
        }

        internal fun untrackAll() {
            ids.clear()
        }

        /**
         * The returned Callable logs and rethrows failures only when it is later called, not when
         * it is built.
         */
        internal fun <V> callable(
            id: CorrelationId,
            name: String?,
            level: LogLevel,
            command: Callable<V>,
            function: String,
            filename: String
        ): Callable<V> {
            return Callable {
                callAndLogErrors(id, name, level, function, filename, command)
            }
        }

        /**
         * Wraps command so each run goes through executeAndLogErrors with the same id and name.
         */
        internal fun runnable(
            id: CorrelationId,
            name: String?,
            level: LogLevel,
            command: Runnable,
            function: String,
            filename: String
        ): Runnable {
            return Runnable {
                executeAndLogErrors(id, name, level, function, filename, command)
            }
        }

        /**
         * Kotlin runs initializers in textual order, so this block must stay below loggeable,
         * initialized, webrtcLogCount and the other fields the level setter uses.
         */
        init {
            webrtcInit()
        }

        /**
         * Central path for id-carrying lines; a line passes when its level compares at or below
         * the threshold and the threshold is not Silent.
         */
        internal fun log(
            id: CorrelationId,
            level: LogLevel,
            tag: LogTag,
            function: String,
            filename: String,
            msg: String,
            tags: String = ""
        ) {
            if (level <= this.level && this.level != LogLevel.Silent) {
                // Normalizing lets the header show the tracked instance's elapsedTime instead of
                // the new wrapper's.
                val id = normalize(id)
                observer.logLine(
                    level,
                    formatHeader(
                        level, tag, id.toString(), id.elapsedTime, function, filename, tags
                    ) + msg.trim()
                )
            }
        }

        /**
         * Delegates to the full formatter with no extra tags.
         */
        private fun formatHeader(
            level: LogLevel,
            tag: LogTag,
            id: CorrelationId,
            function: String,
            filename: String
        ): String {
            return formatHeader(level, tag, id.toString(), id.elapsedTime, function, filename)
        }

        /**
         * Builds "[id:elapsed::thread:tag,tags:func:file:line] "; without a stack lookup, func and
         * file are the passed values and line is empty.
         */
        private fun formatHeader(
            level: LogLevel,
            tag: LogTag,
            id: String,
            elapsedTime: Float,
            name: String,
            filename: String,
            tags: String = ""
        ): String {
            val thread = Thread.currentThread()
            var func = name
            var file = filename

            // Caller location is only looked up for errors or at verbose levels.
            val line: String =
                if (level == LogLevel.Error || level == LogLevel.Fatal
                    || this@Companion.level == LogLevel.Debug
                    || this@Companion.level == LogLevel.Trace
                ) {
                    val stack = thread.stackTrace
                    // The walk starts at a fixed index of 4 and then moves forward.
                    var s = stack[4]
                    var i = 4

                    // Skip this logger's own frames.
                    while ((s.fileName == FILENAME || s.className.startsWith(CLASS_NAME))
                        && ++i < stack.size
                    ) {
                        // If the loop runs past the end, s stays on the last frame read.
                        s = stack[i]
                    }

                    // For WebRTC lines the frames after this logger belong to WebRTC's logging
                    // code, so the walk moves past them to their caller.
                    if (tag == LogTag.WEBRTC) {
                        // Advance to the WebRTC logging frames, then past them.
                        while (!(s.fileName == WEBRTC_FILENAME || s.className.startsWith(
                                WEBRTC_CLASS_NAME
                            )) && ++i < stack.size
                        ) {
                            s = stack[i]
                        }

                        while ((s.fileName == WEBRTC_FILENAME || s.className.startsWith(
                                WEBRTC_CLASS_NAME
                            )) && ++i < stack.size
                        ) {
                            s = stack[i]
                        }

                        // A logV/logD/logW/logE helper frame is skipped as well.
                        val methodName = s.methodName
                        // The fourth letter must be one of V, D, W or E for the next frame to be
                        // taken.
                        if (methodName != null && i <= stack.size && methodName.length == 4 && methodName.startsWith(
                                "log"
                            )
                        ) {
                            val lev = "VDWE"

                            if (lev.indexOf(methodName[3]) >= 0) {
                                s = stack[i + 1]
                            }
                        }
                    }

                    // A frame with no file name keeps the name passed in.
                    file = s.fileName ?: filename
                    var num = s.lineNumber
                    val method = s.methodName

                    if (method != null) {
                        func = method
                        // Strip "-" and "$" suffixes added to generated method names.
                        do {
                            // For "run$lambda$0-x" the first pass cuts at the dash to
                            // "run$lambda$0" and then at the dollar to "run"; a second pass finds
                            // neither and stops, and a mark at index 0 is never cut.
                            val dash = func.indexOf('-', 0)
                            if (dash > 0) func = func.substring(0, dash)
                            val dollar = func.indexOf('$', 0)
                            if (dollar > 0) func = func.substring(0, dollar)
                        } while (dash > 0 || dollar > 0)
                    }

                    // Unknown or native frames report a line number of zero or less, shown as an
                    // empty field.
                    if (num > 0) num.toString() else ""
                } else ""

            // An empty id also drops the elapsed field, leaving "[:::" at the start.
            val elapsed: String = if (id.isEmpty()) "" else format(elapsedTime, 3)

            return StringBuilder().run {
                append('[')
                append(id).append(':')
                append(elapsed).append("::").append(thread.name)
                append(':').append(tag)
                append(if (tags.isNotEmpty()) "," else "").append(tags)
                append(':').append(func)
                append(':').append(file)
                append(':').append(line)
                append("] ")
                toString()
            }
        }

        /**
         * Runs command and returns its value; each failure except VirtualMachineError and
         * ThreadDeath is logged at the given level under LogTag.NONE before it propagates, and a
         * null name reads "command".
         */
        internal fun <V> callAndLogErrors(
            id: CorrelationId,
            name: String?,
            level: LogLevel,
            function: String,
            filename: String,
            command: Callable<V>
        ): V {
            return try {
                command.call()
            } catch (e: InterruptedException) {
                // An interruption is logged as such and rethrown unchanged.
                log(
                    id,
                    level,
                    LogTag.NONE,
                    function,
                    filename,
                    "Interrupted while executing `${if (name != null) name else "command"}`, ${ThrowableText.describe(e)}"
                )
                throw e
            } catch (e: VirtualMachineError) {
                // VM errors and ThreadDeath propagate without logging; these catches must stay
                // before the Throwable catch.
                throw e
            } catch (e: ThreadDeath) {
                throw e
            } catch (e: ExecutionException) {
                // The wrapper is unwrapped, so both the message and the rethrown exception come
                // from its cause.
                log(
                    id,
                    level,
                    LogTag.NONE,
                    function,
                    filename,
                    "Failed while executing `${if (name != null) name else "command"}`, ${ThrowableText.describe(e.cause!!)}"
                )
                throw e.cause!!
            } catch (e: Throwable) {
                log(
                    id,
                    level,
                    LogTag.NONE,
                    function,
                    filename,
                    "Failed while executing `${if (name != null) name else "command"}`, ${ThrowableText.describe(e)}"
                )
                throw e
            }
        }

        /**
         * Runnable variant: no interruption or ExecutionException cases, so every other failure is
         * logged as "Failed" and rethrown unchanged.
         */
        internal fun executeAndLogErrors(
            id: CorrelationId,
            name: String?,
            level: LogLevel,
            function: String,
            filename: String,
            command: Runnable
        ) {
            try {
                command.run()
            } catch (e: VirtualMachineError) {
                throw e
            } catch (e: ThreadDeath) {
                throw e
            } catch (e: Throwable) {
                log(
                    id,
                    level,
                    LogTag.NONE,
                    function,
                    filename,
                    "Failed while executing `${if (name != null) name else "command"}`, ${ThrowableText.describe(e)}"
                )
                throw e
            }
        }

        /**
         * Same as executeAndLogErrors, except that ordinary failures are logged and then
         * swallowed.
         */
        internal fun executeIgnoreAndLogErrors(
            id: CorrelationId,
            name: String?,
            level: LogLevel,
            function: String,
            filename: String,
            command: Runnable
        ) {
            try {
                command.run()
            } catch (e: VirtualMachineError) {
                throw e
            } catch (e: ThreadDeath) {
                throw e
            } catch (e: Throwable) {
                // No rethrow follows, so the caller continues as if command had succeeded.
                log(
                    id,
                    level,
                    LogTag.NONE,
                    function,
                    filename,
                    "Failed while executing `${if (name != null) name else "command"}`, ${ThrowableText.describe(e)}"
                )
            }
        }

        /**
         * Returns a closure that runs command through the Function0 variant of
         * executeAndLogErrors.
         */
        internal fun _lambda(
            id: CorrelationId,
            name: String?,
            level: LogLevel,
            command: Function0<Unit>,
            function: String,
            filename: String
        ): Function0<Unit> {
            return {
                executeAndLogErrors(id, name, level, function, filename, command)
            }
        }

        /**
         * Takes id text and elapsed time directly, so there is no normalization and no extra tags.
         */
        internal fun log(
            id: String,
            elapsedTime: Float,
            level: LogLevel,
            tag: LogTag,
            function: String,
            filename: String,
            msg: String
        ) {
            if (level <= this.level && this.level != LogLevel.Silent) {
                observer.logLine(
                    level,
                    formatHeader(
                        level,
                        tag,
                        id,
                        elapsedTime,
                        function,
                        filename
                    ) + msg.trim()
                )
            }
        }

        /**
         * Function0 variant with the same interruption, unwrapping and rethrow rules as
         * callAndLogErrors.
         */
        internal fun executeAndLogErrors(
            id: CorrelationId,
            name: String?,
            level: LogLevel,
            function: String,
            filename: String,
            command: Function0<Unit>
        ) {
            try {
                command()
            } catch (e: InterruptedException) {
                log(
                    id,
                    level,
                    LogTag.NONE,
                    function,
                    filename,
                    "Interrupted while executing `${if (name != null) name else "command"}`, ${ThrowableText.describe(e)}"
                )
                throw e
            } catch (e: VirtualMachineError) {
                throw e
            } catch (e: ThreadDeath) {
                throw e
            } catch (e: ExecutionException) {
                log(
                    id,
                    level,
                    LogTag.NONE,
                    function,
                    filename,
                    "Failed while executing `${if (name != null) name else "command"}`, ${ThrowableText.describe(e.cause!!)}"
                )
                throw e.cause!!
            } catch (e: Throwable) {
                log(
                    id,
                    level,
                    LogTag.NONE,
                    function,
                    filename,
                    "Failed while executing `${if (name != null) name else "command"}`, ${ThrowableText.describe(e)}"
                )
                throw e
            }
        }

        /**
         * Invoked from native code; the line goes straight to the observer with no threshold check
         * and no header.
         */
        @JvmStatic
        @CalledByNative
        private fun nativeLogLine(level: Int, msg: String) {
            // If the observer throws, the failure is logged at Error through the same observer and
            // rethrown to the native caller.
            executeAndLogErrors(LogLevel.Error, "nativeLogLine", FILENAME) {
                observer.logLine(
                    LogLevel.fromInt(level),
                    msg
                )
            }
        }

        @JvmStatic
        private external fun nativeDestroy(threadName: String)

        @JvmStatic
        @Throws(
            IllegalStateException::class,
            ClassNotFoundException::class,
            ClassFormatError::class,
            ClassCircularityError::class,
            ExceptionInInitializerError::class,
            NoSuchMethodError::class,
            NoSuchFieldError::class
        )
        /**
         * Receives the level chosen by init.
         */
        private external fun nativeInit(threadName: String, context: Context, level: Int)

        @JvmStatic
        private external fun nativeSetLogLevel(threadName: String, level: Int)

        /**
         * Public overloads fill in CorrelationId.NONE or wrap a UUID and delegate to the internal
         * versions.
         */
        fun <V> callable(
            name: String?,
            level: LogLevel,
            command: Callable<V>,
            function: String,
            filename: String
        ): Callable<V> {
            return callable(CorrelationId.NONE, name, level, command, function, filename)
        }

        fun lambda(
            name: String?,
            level: LogLevel,
            command: Function0<Unit>,
            function: String,
            filename: String
        ): Function0<Unit> {
            return _lambda(CorrelationId.NONE, name, level, command, function, filename)
        }

        /**
         * No level parameter: failures are logged at the threshold current when the wrapper is
         * built.
         */
        fun runnable(
            name: String?,
            command: Runnable,
            function: String,
            filename: String
        ): Runnable {
            return runnable(CorrelationId.NONE, name, level, command, function, filename)
        }

        fun <V> callAndLogErrors(
            name: String?,
            level: LogLevel,
            function: String,
            filename: String,
            command: Callable<V>
        ): V {
            return callAndLogErrors(
                CorrelationId.NONE,
                name,
                level,
                function,
                filename,
                command
            )
        }

        fun executeAndLogErrors(
            level: LogLevel,
            function: String,
            filename: String,
            command: Runnable
        ) {
            executeAndLogErrors(CorrelationId.NONE, null, level, function, filename, command)
        }

        fun executeAndLogErrors(
            name: String?,
            level: LogLevel,
            function: String,
            filename: String,
            command: Runnable
        ) {
            executeAndLogErrors(CorrelationId.NONE, name, level, function, filename, command)
        }

        fun executeAndLogErrors(
            level: LogLevel,
            function: String,
            filename: String,
            command: Function0<Unit>
        ) {
            executeAndLogErrors(CorrelationId.NONE, null, level, function, filename, command)
        }

        fun executeAndLogErrors(
            name: String?,
            level: LogLevel,
            function: String,
            filename: String,
            command: Function0<Unit>
        ) {
            executeAndLogErrors(CorrelationId.NONE, name, level, function, filename, command)
        }

        fun <V> callAndLogErrors(
            level: LogLevel,
            function: String,
            filename: String,
            command: Callable<V>
        ): V {
            return callAndLogErrors(CorrelationId.NONE, null, level, function, filename, command)
        }

        fun <V> callable(
            id: UUID,
            name: String?,
            level: LogLevel,
            command: Callable<V>,
            function: String,
            filename: String
        ): Callable<V> {
            return callable(CorrelationId(id), name, level, command, function, filename)
        }

        fun lambda(
            id: UUID,
            name: String?,
            level: LogLevel,
            command: Function0<Unit>,
            function: String,
            filename: String
        ): Function0<Unit> {
            return _lambda(CorrelationId(id), name, level, command, function, filename)
        }

        fun runnable(
            id: UUID,
            name: String?,
            level: LogLevel,
            command: Runnable,
            function: String,
            filename: String
        ): Runnable {
            return runnable(CorrelationId(id), name, level, command, function, filename)
        }

        fun <V> callAndLogErrors(
            id: UUID,
            name: String?,
            level: LogLevel,
            function: String,
            filename: String,
            command: Callable<V>
        ): V {
            return callAndLogErrors(CorrelationId(id), name, level, function, filename, command)
        }

        fun executeAndLogErrors(
            id: UUID,
            name: String?,
            level: LogLevel,
            function: String,
            filename: String,
            command: Runnable
        ) {
            executeAndLogErrors(CorrelationId(id), name, level, function, filename, command)
        }

        fun executeAndLogErrors(
            id: UUID,
            name: String?,
            level: LogLevel,
            function: String,
            filename: String,
            command: Function0<Unit>
        ) {
            executeAndLogErrors(CorrelationId(id), name, level, function, filename, command)
        }

        fun executeIgnoreAndLogErrors(
            id: UUID,
            name: String?,
            level: LogLevel,
            function: String,
            filename: String,
            command: Runnable
        ) {
            executeIgnoreAndLogErrors(CorrelationId(id), name, level, function, filename, command)
        }

        /**
         * Does nothing unless init has completed.
         */
        fun destroy() {
            synchronized(this) {
                if (initialized) {
                    observer = androidObserver
                    // Reset while initialized is still true, so the setter also pushes Info to
                    // native code before nativeDestroy runs.
                    level = LogLevel.Info
                    webrtcLogCount = 0u
                    initialized = false
                    // A failure is logged at Fatal and rethrown after initialized is already
                    // false.
                    executeAndLogErrors("nativeDestroy", LogLevel.Fatal, "destroy", FILENAME) {
                        nativeDestroy(
                            Thread.currentThread().name
                        )
                    }
                }
            }
        }

        /**
         * Does nothing if already initialized; takes the companion lock for the whole setup.
         */
        fun init(
            context: Context,
            observer: LogObserver,
            level: LogLevel
        ) {
            synchronized(this) {
                if (!initialized) {
                    // The library must be loaded before any native call below.
                    System.loadLibrary("SwitchRTC")
                    Companion.observer = observer
                    // initialized is still false, so the setter only re-injects WebRTC; nativeInit
                    // receives the level directly.
                    Companion.level = level
                    // The observer is already replaced, so this warning reaches the caller's
                    // observer.
                    if (webrtcLogCount > 0u)
                        log(
                            LogLevel.Warn,
                            LogTag.NONE,
                            "init",
                            FILENAME,
                            "Late initialization for logging; $webrtcLogCount WebRTC logs were missed"
                        )
                    executeAndLogErrors(
                        "nativeInit", LogLevel.Fatal, "init",
                        FILENAME
                    ) {
                        // level here is the parameter, which shadows the property.
                        nativeInit(
                            Thread.currentThread().name,
                            context,
                            level.value
                        )
                    }
                    // Reached only if nativeInit returns normally; after a failure initialized
                    // stays false, while the new observer and level remain set.
                    initialized = true
                }
            }
        }

        /**
         * Run from the companion's init block; before init it sets the threshold to Info, which
         * injects the Loggable so WebRTC lines are captured and counted early.
         */
        fun webrtcInit() {
            synchronized(this) {
                if (!initialized) {
                    level = LogLevel.Info
                }
            }
        }
    }
}
