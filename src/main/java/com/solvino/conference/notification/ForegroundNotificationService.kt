/*
 * Android service that asks to be restarted if killed and hands every binding client the same
 * empty local binder. On creation it fetches a logger from the app's dependency component when one
 * exists and logs its start.
 */
package com.solvino.conference.notification

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Binder
import com.microsoft.intune.mam.client.app.MAMService
import di.ConferenceComponentProvider
import injection.ConferenceComponent
import com.garbeno.common.logging.Logger2

/**
 * Sticky service that only exposes a local binder.
 */
class ForegroundNotificationService : MAMService() {

    lateinit var dmLog: Logger2

    val binder = LocalBinder()

    override fun onCreate() {
        super.onCreate()
        // The application object must implement ConferenceComponentProvider, or this cast throws.
        val component = (application as ConferenceComponentProvider).conferenceComponent()
        if (component != null) {
            dmLog = (component as ConferenceComponent).singletonComponent.dmLogProvider.get()
        }
        // When the component was null, dmLog stays unset, so this guard skips the log instead of
        // throwing.
        if (::dmLog.isInitialized) dmLog.info("ForegroundNotificationService", "onCreate ForegroundNotificationService")
    }

    override fun onMAMStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return Service.START_STICKY
    }

    override fun onMAMBind(intent: Intent?): IBinder {
        return binder
    }

    inner class LocalBinder : Binder()
}
