/*
 * Created when the object is first used and never shut down here; a task queued on either executor
 * waits for the ones before it.
 */
package com.solvino.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's long-lived single-thread executors: one for VoIP work, one for the log file, so each
 * keeps its tasks in order.
 */
object ExecutorManager {
    val voipExecutor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "voip") }

    val loggingExecutor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "logging") }
}
