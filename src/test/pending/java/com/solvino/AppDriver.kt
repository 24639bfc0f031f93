package com.solvino

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.solvino.activity.LaunchActivity
import com.solvino.standin.MeetingsServer
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app from its launcher under Robolectric, screen by screen, against the meetings
 * server's stand-in (started per test class, before the app reads its address).
 */
object AppDriver {
    /** Runs the main thread's work and waits for the app's requests until get gives a value. */
    fun <T : Any> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** The screen the launcher routes to. */
    fun start(): Activity {
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        return next()
    }

    /** The intent of the screen started next. */
    fun nextIntent(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /** The screen started next, created and shown. */
    fun next(): Activity = open(nextIntent())

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    fun assertNext(screen: Class<out Activity>) = assertEquals(screen.name, nextIntent().component!!.className)

    fun server(): MeetingsServer = MeetingsServer().start()
}

fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun Activity.error(id: Int): CharSequence? = findViewById<EditText>(id).error
