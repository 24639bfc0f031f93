/*
 * Stand-ins for the sign-in services the app sends its users to: Google's account chooser (the
 * activity result of GoogleSignInClient's sign-in intent), Microsoft's sign-in page (the result
 * of ADAL's AuthenticationActivity) and LinkedIn's authorization page in LinkedInActivity's web
 * view. Each signs the given account in by issuing a code or token for it in the server's
 * MeetingsState, where the server's social logins (and LinkedIn's token exchange) redeem it.
 * ShadowGoogleSignIn and ShadowAuthenticationContext read the Google and Microsoft answers where
 * the libraries would read their own.
 */
package com.solvino.standin

import android.content.Intent
import android.net.Uri
import android.webkit.WebView

object SignInStandIns {
    const val GOOGLE = "google"
    const val MICROSOFT = "microsoft"
    const val LINKEDIN = "linkedin"
    const val LINKEDIN_CODE = "linkedin-code"

    const val EXTRA_EMAIL = "standin.email"
    const val EXTRA_NAME = "standin.name"
    const val EXTRA_TOKEN = "standin.token"

    /** Google's answer to the sign-in intent: the account with a server auth code. */
    fun google(state: MeetingsState, email: String, name: String): Intent = answer(state, GOOGLE, email, name)

    /** Microsoft's sign-in page's answer: the account with an access token. */
    fun microsoft(state: MeetingsState, email: String, name: String): Intent = answer(state, MICROSOFT, email, name)

    /**
     * LinkedIn's authorization page, opened in the web view: signs the account in and sends the
     * web view to the page's redirect_uri with a code and the page's state, as LinkedIn does.
     */
    fun linkedIn(state: MeetingsState, webView: WebView, email: String, name: String) {
        val page = Uri.parse(webView.url)
        val redirect = Uri.parse(page.getQueryParameter("redirect_uri")).buildUpon()
            .appendQueryParameter("code", state.issueSignIn(LINKEDIN_CODE, email, name))
            .appendQueryParameter("state", page.getQueryParameter("state"))
            .build().toString()
        // Only the WebViewClient's String overload of shouldOverrideUrlLoading is called, and
        // nothing is loaded. From Android 7, a real redirect calls the WebResourceRequest overload
        // and loads the page when the client returns false.
        webView.webViewClient.shouldOverrideUrlLoading(webView, redirect)
    }

    private fun answer(state: MeetingsState, provider: String, email: String, name: String): Intent =
        Intent().putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_NAME, name)
            .putExtra(EXTRA_TOKEN, state.issueSignIn(provider, email, name))
}
