/*
 * Builds daemon threads named prefix-1, prefix-2 and so on, each raising its own priority to
 * urgent audio before running its task.
 */
package com.garbeno.switchrtc.util.concurrent

import android.os.Process
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(private val namePrefix: String) : ThreadFactory {
    private val group: ThreadGroup = (System.getSecurityManager())?.threadGroup ?: Thread.currentThread().threadGroup!!
    private val threadNumber = AtomicInteger(1)

    override fun newThread(r: Runnable): Thread {
        // The priority is set inside the new thread because setThreadPriority acts on the calling
        // thread.
        val runnable = Runnable {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
            r.run()
        }

        val t = Thread(group, runnable, namePrefix + "-" + threadNumber.getAndIncrement())
        if (!t.isDaemon) {
            t.isDaemon = true
        }
        return t
    }
}
