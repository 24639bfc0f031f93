/*
 * Watches a WebView's navigation during LinkedIn's OAuth sign-in and lets pages load normally
 * until a URL starts with redirectUrl. At that point it hides the view, compares the returned
 * state with the expected one, and calls either onFailure or onAuthorizationCode with the code.
 */
package com.solvino.activity

import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

internal class LinkedInWebViewClient(
    val redirectUrl: String,
    val state: String,
    val onFailure: (Throwable) -> Unit,
    val onAuthorizationCode: (String) -> Unit
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (!url.startsWith(redirectUrl)) {
            return super.shouldOverrideUrlLoading(view, url)
        }

        // Hide the webview once the redirect URL is reached.
        view.visibility = View.GONE

        // Pull out the authorization code and pass it on.
        val uri = Uri.parse(url)
        val returnedState = uri.getQueryParameter("state")
        // A missing state parameter comes back as null, which never equals the non-null state, so
        // it fails too.
        if (returnedState != state) {
            val error = Exception(
                "LinkedIn OAuth2.0 invalid state. Potential CSRF attack?"
            )
            onFailure(error)
            return true
        }
        // If the code parameter is absent, neither callback fires.
        uri.getQueryParameter("code")?.let { authCode ->
            onAuthorizationCode(authCode)
        }
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        // Only pages other than the redirect are made visible, so the view hidden at the redirect
        // stays hidden.
        if (!url.startsWith(redirectUrl)) {
            view.visibility = View.VISIBLE
        }
        view.requestFocus(View.FOCUS_DOWN)
    }
}
