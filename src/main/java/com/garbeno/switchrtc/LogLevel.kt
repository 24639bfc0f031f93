package com.garbeno.switchrtc

/**
 * Indicates level of [Log] messages. Lower value will have more severe log to output.
 *
 */
enum class LogLevel(index: Int) {
    /** Log shall be silent, i.e. no log is printed. */
    Silent(0),

    /** Log a log entry with fatal message. */
    Fatal(1),

    /** Log a log entry with error message. */
    Error(2),

    /** Log a log entry with warning message. */
    Warn(3),

    /** Log a log entry with informational message. */
    Info(4),

    /** Log a log entry with debugging message. */
    Debug(5),

    /** Log a log entry with highly detailed message. */
    Trace(6);

    /**
     * Values at or above the entry count clamp to Trace, e.g. 9 gives Trace. A negative value
     * still throws.
     */
    companion object {
        @JvmStatic
        fun fromInt(value: Int) = if (value >= values().size) Trace else values()[value]
    }
}
