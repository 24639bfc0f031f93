/*
 * Sets up the app's process-wide services at process start and removes user state on logout.
 * DaggerApplication calls applicationInjector during super.onCreate, which builds the app
 * component and fills the injected fields. onCreate then starts logging, RTC, the HTTP API,
 * storage, Realm and analytics in a fixed order. A conference-scoped component exists only while a
 * user is logged in, and logout drops it along with tokens, cookies and stored data.
 */
package com.solvino

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import com.garbeno.common.Logger
import com.garbeno.common.ThreadManager
import com.garbeno.common.Utils
import com.garbeno.rtc.ForegroundRtcService
import com.garbeno.rtc.Phone
import com.garbeno.rtc.audio.Audio
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.microsoft.aad.adal.AuthenticationContext
import com.solvino.di.AppComponent
import com.solvino.di.ConferenceComponent
import com.solvino.di.DaggerAppComponent
import com.solvino.event.AudioDeviceSelected
import com.solvino.model.PhoneNumber
import com.solvino.model.Storage
import com.solvino.model.User
import com.solvino.model.UserSettings
import com.solvino.network.Api
import com.solvino.network.AuthorizationInterceptor
import com.solvino.notification.ConferenceNotificationManager
import com.solvino.notification.ForegroundNotificationManager
import com.solvino.rtc.CallObserverDelegate
import com.solvino.rtc.PhoneDelegate
import com.solvino.user.UserManager
import com.solvino.util.AnalyticsUtil
import com.solvino.util.CallUtil
import com.solvino.util.ConnectivityManager
import com.solvino.util.ExecutorManager
import com.solvino.util.GlobalUtil
import com.solvino.util.LoggerDelegate
import com.solvino.util.LoginUtil
import com.solvino.util.RealmUtil
import com.solvino.util.SyncUtil
import com.solvino.util.UnauthorizedHandler
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.realm.Realm
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

open class SolviNo : DaggerApplication() {
    @Inject
    lateinit var unauthorizedHandler: UnauthorizedHandler

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var connectivityManager: ConnectivityManager

    @Inject
    lateinit var conferenceComponentBuilder: ConferenceComponent.Builder

    @Inject
    lateinit var notificationManager: ConferenceNotificationManager

    var userSettings: UserSettings? = null

    /**
     * Maps camel-case fields to snake case in JSON, so a field userName is read and written as
     * user_name; this instance is handed to Storage.initialize.
     */
    val gson: Gson =
        GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    /**
     * Throws a NullPointerException if read while no user is logged in, because the backing getter
     * then cannot build the component and returns null.
     */
    val conferenceComponent: ConferenceComponent
        get() = _conferenceComponent!!

    // Built lazily on first access when the user is logged in
    private var _conferenceComponent: ConferenceComponent? = null
        get() {
            // Each read while null retries the build, so after login the next access creates the
            // component without an explicit call.
            if (field == null) {
                buildConferenceComponent()
            }

            return field
        }

    private lateinit var appComponent: AppComponent

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        // Keeping the built component here is what makes appComponent() and component() usable;
        // neither works before super.onCreate has run.
        return DaggerAppComponent.factory().create(this).also { appComponent = it as AppComponent }
    }

    /** The application's Dagger component, built in onCreate. */
    fun appComponent(): AppComponent = appComponent

    fun component(): AppComponent = appComponent

    override fun onCreate() {
        // Dagger injection happens inside super.onCreate, so every @Inject field used below is
        // ready only after this line.
        super.onCreate()

        Utils.determineIsDebuggable(this)

        Logger.initialize(LoggerDelegate(this))

        ForegroundRtcService.bind(this, ForegroundNotificationManager)
        initPhoneNumberUtil()
        Api.initialize(
            Api.getServerUrl() + "/api/i1/",
            AuthorizationInterceptor(GlobalUtil.getAppVersionName(this, true))
        )
        CallUtil.initRinger(this)

        // Must precede the Storage.getInstance calls later in onCreate.
        Storage.initialize(this, gson)
        notificationManager.initChannels()

        init()

        val deviceId = this.deviceId
        // Analytics is started only for non-debuggable builds with an available ANDROID_ID.
        if (!Utils.isDebuggable() && deviceId != null) {
            AnalyticsUtil.initialize(this, deviceId)
        }

        initRealm()

        initRtc()

        buildConferenceComponent()

        setPhoneStateListener()

        AnalyticsUtil.trackUser(if (userManager.isLoggedIn) Storage.getInstance().user else null)

        val user = userManager.user
        if (userManager.isLoggedIn && user.freeTimeout) {
            Storage.getInstance().handleAppOpenCounterForTimeLimitNotice()
        }

        unauthorizedHandler.register()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    private fun init() {
        try {
            // installDefaultEventBus throws if a default bus already exists; the exception is
            // ignored, so the first bus stays.
            EventBus.builder()
                .addIndex(EventBusIndex())
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .installDefaultEventBus()
        } catch (ignored: Exception) {
        }

        ThreadManager.setThreadPriority(ExecutorManager.voipExecutor, Thread.MAX_PRIORITY)

        // observeForever has no lifecycle owner, so this observer lasts for the whole process and
        // shows a toast each time connectivity is reported lost.
        connectivityManager.hasInternet.observeForever { hasInternet ->
            if (!hasInternet) {
                GlobalUtil.toast(applicationContext, getString(R.string.no_internet))
            }
        }
    }

    /**
     * Open so a subclass can supply a different Realm setup; Realm.init must run before
     * setDefaultConfiguration.
     */
    protected open fun initRealm() {
        Realm.init(this)
        Realm.setDefaultConfiguration(RealmUtil.getRealmConfiguration())
    }

    private fun initPhoneNumberUtil() {
        if (phoneNumberUtilInstance == null) {
            phoneNumberUtilInstance = PhoneNumberUtil.createInstance(this)
        }
    }

    private fun initRtc() {
        // PhoneDelegate comes first because its instance is passed to Phone.initialize; audio
        // device changes are posted on the default bus installed in init.
        PhoneDelegate.initialize(this)
        Phone.initialize(PhoneDelegate.getInstance(), CallObserverDelegate(this))
        Audio.initialize(this, object : Audio.Delegate {
            override fun audioDeviceSelected(audioDevice: Int) {
                EventBus.getDefault().post(AudioDeviceSelected(audioDevice))
            }
        })
    }

    private fun setPhoneStateListener() {
        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
    }

    /**
     * Does nothing when logged out, leaving the component null; when logged in it replaces any
     * existing component.
     */
    fun buildConferenceComponent() {
        if (userManager.isLoggedIn) {
            _conferenceComponent = conferenceComponentBuilder.build()
        }
    }

    fun logout() {
        // The call is hung up before account data is removed; resetting the two fields at the end
        // makes the next logged-in access build a fresh conference component.
        CallUtil.hangupVoipCall()

        SyncUtil.logout()

        LoginUtil.getGoogleSignInClient(this).signOut()

        clearMicrosoftTokens()

        RealmUtil.clearAllData()

        userManager.setUser(null, true)

        Storage.getInstance().clear()

        AnalyticsUtil.trackUser(null)

        userSettings = null
        _conferenceComponent = null
    }

    val phoneNumber: PhoneNumber?
        get() {
            var phoneNumber: PhoneNumber?
            try {
                val telephonyManager =
                    getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                // Reading line1Number can throw, for example a SecurityException without phone
                // permission; any exception is logged and the result becomes null.
                phoneNumber = PhoneNumber(telephonyManager.line1Number)
            } catch (exception: Exception) {
                Logger.log(TAG, exception, Logger.LEVEL.E)
                phoneNumber = null
            }
            return phoneNumber
        }

    val deviceId: String?
        get() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

    fun clearMicrosoftTokens() {
        // A failure removing cached ADAL tokens is ignored, so cookies are still cleared.
        try {
            val authenticationContext =
                AuthenticationContext(
                    this,
                    "https://login.windows.net/common",
                    true
                )
            authenticationContext.cache.removeAll()
        } catch (exception: Exception) {
        }

        // Clear all stored web cookies
        val cookieSyncManager = CookieSyncManager.createInstance(this)
        if (cookieSyncManager != null) {
            CookieManager.getInstance().removeAllCookie()
            cookieSyncManager.sync()
        }
    }

    val isConnected: Boolean
        get() = connectivityManager.isConnected

    open var user: User
        get() = userManager.user
        set(value) {
            // Passes false as the second flag, whereas logout clears the user with true.
            userManager.setUser(value, false)
        }

    @Deprecated(
        "Need to use UserManager",
        replaceWith = ReplaceWith("userManager.isLoggedIn()")
    )
    open val isLoggedIn: Boolean
        get() = userManager.isLoggedIn

    companion object {
        /**
         * Runs once when the class loads, before any instance exists.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        @JvmStatic
        var phoneNumberUtilInstance: PhoneNumberUtil? = null
            private set
        private val TAG = SolviNo::class.java.simpleName

        fun createPhoneNumberUtilInstance(context: Context) {
            // Only the first call creates the instance, and later calls keep it; the private
            // setter means only this class assigns it.
            if (phoneNumberUtilInstance == null) {
                phoneNumberUtilInstance = PhoneNumberUtil.createInstance(context)
            }
        }
    }
}
