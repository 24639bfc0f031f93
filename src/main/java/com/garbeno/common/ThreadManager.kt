package com.garbeno.common

import java.util.concurrent.ExecutorService

object ThreadManager {

    /** Sets the priority of the thread that runs the executor's tasks (a single-thread executor). */
    @JvmStatic
    fun setThreadPriority(executor: ExecutorService, priority: Int) {
        executor.execute { Thread.currentThread().priority = priority }
    }
}
