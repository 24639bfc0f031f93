package com.solvino

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.app.JobIntentService
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.garbeno.rtc.CallManager
import com.garbeno.rtc.Phone
import com.garbeno.rtc.audio.Audio
import com.solvino.activity.LaunchActivity
import com.solvino.standin.MeetingsServer
import com.solvino.util.CallUtil
import io.reactivex.schedulers.Schedulers
import java.util.WeakHashMap
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/**
 * Drives the app from its launcher under Robolectric, screen by screen, against the meetings
 * server's stand-in (started per test class, before the app reads its address).
 */
object AppDriver {
    /**
     * Read anew on each use, since Robolectric gives each test a new application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main thread's work and waits for the app's requests until get gives a value. */
    fun <T : Any> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            // Idling runs everything posted to the main looper, so replies handled there are
            // applied before get looks.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            // Fails with IllegalStateException "timed out" once 30 seconds have passed without a
            // value.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /**
     * Creates the manifest's content providers (WorkManager's and the process lifecycle's
     * initializers among them), as Android does when it starts the app; Robolectric creates them
     * only when they are first asked for.
     */
    private fun createProviders() {
        // Acquiring and then closing a client for each declared authority makes Robolectric create
        // that provider.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            .forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
    }

    /** Opens the app from the launcher; the screen it stays on. */
    fun start(): Activity {
        createProviders()
        // A WorkManager of this test's app, whose work runs once the test says its constraints are met.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().build())
        // setup() takes the launcher activity through create, start and resume. Its controller is
        // not kept, so cover and leaveAndReturn cannot act on it.
        Robolectric.buildActivity(LaunchActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        return next()
    }

    /**
     * Waits for the app to start a screen of its own, then opens each one it starts in turn (system
     * pages such as the permission dialog aside); the last that stays.
     */
    fun next(): Activity {
        var intent: Intent? = waitFor { started() }
        var screen: Activity? = null
        while (intent != null) {
            val opened = open(intent)
            // The first screen opened is kept even if it finishes; later ones replace it only if
            // they stay. For example, if A is opened and starts B, which finishes itself during
            // setup, A is returned; if B stays, B is returned.
            if (screen == null || !opened.isFinishing) screen = opened
            intent = started()
        }
        // Never null here, since waitFor gave at least one intent.
        return screen!!
    }

    private fun started(): Intent? {
        while (true) {
            // Each read removes an intent from the app's record. Intents without a component, such
            // as system pages, are dropped and the loop reads on.
            val intent = shadowOf(app).nextStartedActivity ?: return null
            if (intent.component != null) return intent
        }
    }

    /** The user leaves the app from this screen and comes back to it. */
    fun leaveAndReturn(screen: Activity) {
        // getValue throws for a screen that was not opened through open.
        controllers.getValue(screen).pause().stop().restart().start().resume()
    }

    /** Another screen opens over this one: it is paused and stopped, as Android leaves it. */
    fun cover(screen: Activity) {
        controllers.getValue(screen).pause().stop()
    }

    /** A page the screen opened for its result (a sign-in page): its request, off the list of started screens. */
    fun pageFor(screen: Activity): ShadowActivity.IntentForResult =
        waitFor { shadowOf(screen).nextStartedActivityForResult }.also { shadowOf(app).nextStartedActivity }

    /**
     * Weak keys let the screens of ended tests be collected along with their controllers.
     */
    private val controllers = WeakHashMap<Activity, ActivityController<Activity>>()

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        // Recorded so that later lifecycle moves act on this same controller.
        return controller.setup().get().also { controllers[it] = controller }
    }

    fun server(): MeetingsServer = MeetingsServer().start()

    /**
     * Ends this test's app as a process end would. Robolectric makes a new app per test in the same
     * JVM, where the app's timers, its EventBus subscribers, the process lifecycle, WorkManager,
     * JobIntentService and androidx startup's record of what it started would otherwise live on into
     * the next test.
     */
    fun stop() {
        // A call still running ends with the process: hung up here and its end handled, before the phone goes.
        if (CallUtil.getVoipCall() != null) {
            CallUtil.hangupVoipCall()
            // The app clears its call only after the hang-up is handled, so the looper is run
            // until that has happened.
            waitFor { true.takeIf { CallUtil.getVoipCall() == null } }
        }
        Phone.tearDown()
        Audio.tearDown()
        Schedulers.shutdown()
        // Shutting RxJava's schedulers down and starting them again drops this test's threads and
        // queued work.
        Schedulers.start()
        // Sets a possibly private field by reflection; owner is null for static fields.
        fun reset(type: Class<*>, name: String, owner: Any?, value: Any?) =
            type.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        // With no default instance, the next EventBus.getDefault() builds a new bus that has none
        // of this test's subscribers.
        reset(EventBus::class.java, "defaultInstance", null, null)
        reset(AppInitializer::class.java, "sInstance", null, null)
        for (field in listOf("sDefaultInstance", "sDelegatedInstance")) reset(WorkManagerImpl::class.java, field, null, null)
        val process = ProcessLifecycleOwner.get()
        // The app goes to the background first: its conference managers stop following the calls and the realtime server.
        (process.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        CallManager.tearDown()
        // A fresh registry, zero counters and both sent flags set are the owner's state at process
        // start, so the next app's first activity moves it to started again.
        reset(ProcessLifecycleOwner::class.java, "registry", process, LifecycleRegistry(process))
        for (field in listOf("startedCounter", "resumedCounter")) reset(ProcessLifecycleOwner::class.java, field, process, 0)
        for (field in listOf("pauseSent", "stopSent")) reset(ProcessLifecycleOwner::class.java, field, process, true)
        // JobIntentService keeps each service's job enqueuer, with the app's JobScheduler, in a static map.
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}

fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    // Idles the main looper so the work the click posted has run before the next step.
    shadowOf(Looper.getMainLooper()).idle()
}

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun Activity.error(id: Int): CharSequence? = findViewById<EditText>(id).error
