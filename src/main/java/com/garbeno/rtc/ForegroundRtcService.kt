/*
 * Keeps the process in the foreground during a call through a bound service. All state lives in
 * the companion, so it is shared by every instance and every type argument. bind() must be called
 * first: it stores the notification factory and binds the service, and the binder becomes
 * available only once onServiceConnected has run. Until then, or after a disconnect, start and
 * stop do nothing and return null. start asks the factory for an id and a notification and enters
 * the foreground only if one is returned, while stop leaves the foreground and informs the
 * factory.
 */
package com.garbeno.rtc

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder

class ForegroundRtcService<T : Callee, S, U> : Service() {
    companion object {
        /**
         * Set by bind and read by the binder when it starts or stops the foreground.
         */
        private var notificationFactory: ForegroundNotificationFactory<out Callee, *, *>? = null
        private var binder: ForegroundRtcService<out Callee, *, *>.ForegroundRtcBinder? = null
        private val serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // A binder of any other type gives null, so start and stop keep doing nothing.
                binder = service as? ForegroundRtcService<out Callee, *, *>.ForegroundRtcBinder
            }

            override fun onServiceDisconnected(name: ComponentName) {
                binder = null
            }
        }

        fun bind(context: Context, foregroundNotificationFactory: ForegroundNotificationFactory<out Callee, *, *>) {
            notificationFactory = foregroundNotificationFactory
            context.bindService(
                Intent(context, ForegroundRtcService::class.java),
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        }

        fun start(call: Call<out Callee, *, *>) = binder?.start(call)

        fun stop() = binder?.stop()
    }

    private val localBinder = ForegroundRtcBinder()

    override fun onBind(intent: Intent?): IBinder = localBinder

    private inner class ForegroundRtcBinder : Binder() {
        fun start(call: Call<out Callee, *, *>) {
            (notificationFactory as? ForegroundNotificationFactory<Callee, Any?, Any?>)?.let {
                it.getForegroundStartNotification(
                    this@ForegroundRtcService,
                    call as Call<Callee, Any?, Any?>
                )?.let { (foregroundId, notification) ->
                    startForeground(foregroundId, notification)
                }
            }
        }

        fun stop() {
            // Passing true also removes the notification, and the factory is told afterwards.
            stopForeground(true)
            notificationFactory?.onForegroundStop(this@ForegroundRtcService)
        }
    }
}
