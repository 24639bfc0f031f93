/*
 * Runs the authorization-code flow. onCreate builds LinkedIn's authorization URL and loads it, and
 * the web view client calls back with either a code or an error. onAuthorizationCode chains two
 * network calls off the main thread. Either the success branch or onFailure finishes the activity,
 * and disposable lets onDestroy cut a chain still running.
 */
package com.solvino.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import com.garbeno.common.Logger
import com.solvino.R
import com.solvino.network.Api
import com.solvino.util.GlobalUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/**
 * LinkedIn's OAuth2 sign-in in a web view. The authorization code that LinkedInWebViewClient
 * takes from the redirect is traded for LinkedIn's access token, and that for the user at the
 * server, which stores both; the activity then ends with RESULT_OK, or RESULT_CANCELED.
 */
class LinkedInActivity : UberBaseActivity() {

    /**
     * Created in code rather than from a layout, and it is the whole content of the screen.
     */
    private lateinit var webView: WebView
    private var disposable: Disposable? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true

        // A fresh state for each sign-in; the client rejects a redirect that does not carry it.
        val state = UUID.randomUUID().toString()
        // The client gets both callbacks as function references and decides which one a loaded
        // page triggers.
        webView.webViewClient = LinkedInWebViewClient(REDIRECT_URL, state, ::onFailure, ::onAuthorizationCode)
        // Uri.Builder percent-encodes each parameter, so the space-separated scope and the
        // redirect URL go through intact.
        webView.loadUrl(Uri.parse(linkedInUrl + AUTHORIZATION_PATH).buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", CLIENT_ID)
            .appendQueryParameter("redirect_uri", REDIRECT_URL)
            .appendQueryParameter("state", state)
            .appendQueryParameter("scope", SCOPE)
            .build().toString())
    }

    override fun onDestroy() {
        // Disposing stops a pending sign-in from calling back into a destroyed activity.
        disposable?.dispose()
        super.onDestroy()
    }

    private fun onAuthorizationCode(code: String) {
        val api = Api.getInstance()
        // The code is traded for a token first, then the token's accessToken goes to the server
        // login; the chain runs on the io scheduler and reports on the main thread.
        disposable = api.requestLinkedInAccessToken(linkedInUrl + ACCESS_TOKEN_PATH, code, "authorization_code",
                REDIRECT_URL, CLIENT_ID, CLIENT_SECRET)
            .flatMap { api.loginLinkedIn(it.accessToken) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                uber.user = user
                // The user is stored before the result is set, since the caller reads it back on
                // RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
            }, ::onFailure)
    }

    private fun onFailure(throwable: Throwable) {
        // Serves both web view errors and network errors, so every failure ends the screen the
        // same way.
        Logger.log(TAG, throwable)
        GlobalUtil.toast(this, getString(R.string.unable_to_login))
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Answers true, as LoginActivity does, since no user exists yet while this screen runs.
     */
    override fun isLoggedOutActivity(): Boolean = true

    companion object {
        private val TAG = LinkedInActivity::class.java.simpleName

        private const val AUTHORIZATION_PATH = "/oauth/v2/authorization"
        private const val ACCESS_TOKEN_PATH = "/oauth/v2/accessToken"
        private const val CLIENT_ID = "YOUR_LINKEDIN_CLIENT_ID"
        private const val CLIENT_SECRET = "YOUR_LINKEDIN_CLIENT_SECRET"
        private const val REDIRECT_URL = "https://www.conference-app.example/callbacks/linkedin"
        private const val SCOPE = "r_liteprofile r_emailaddress"

        /** LinkedIn's OAuth2 host; the system property "solvino.linkedin" points it elsewhere. */
        private val linkedInUrl: String
            get() = System.getProperty("solvino.linkedin", "https://www.linkedin.com")

        /**
         * A plain intent with no extras; the state and the URLs are made inside the activity.
         */
        fun getStartIntent(context: Context): Intent = Intent(context, LinkedInActivity::class.java)
    }
}
