/*
 * Stand-in for Microsoft's sign-in service behind ADAL's AuthenticationContext (the service is not
 * rebuilt). A Robolectric shadow, installed by robolectric.properties: acquireToken opens ADAL's
 * sign-in page (AuthenticationActivity, for result 1001) as the library does, and onActivityResult,
 * which the app forwards, reads the page's answer from com.solvino.standin.SignInStandIns.microsoft
 * (an access token issued for the account) and hands the callback its AuthenticationResult; a page
 * closed without an answer is the user cancelling.
 */
package com.microsoft.aad.adal

import android.app.Activity
import android.content.Intent
import com.solvino.standin.SignInStandIns
import java.util.Date
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(AuthenticationContext::class)
class ShadowAuthenticationContext {
    private var callback: AuthenticationCallback<AuthenticationResult>? = null

    @Implementation
    fun acquireToken(activity: Activity, resource: String, clientId: String, redirectUri: String,
                     prompt: PromptBehavior, callback: AuthenticationCallback<AuthenticationResult>) {
        // Resource, client id, redirect URI and prompt are ignored and the page always opens; ADAL
        // first tries its token cache unless told to always prompt.
        this.callback = callback
        activity.startActivityForResult(Intent(activity, AuthenticationActivity::class.java),
            AuthenticationConstants.UIRequest.BROWSER_FLOW)
    }

    @Implementation
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != AuthenticationConstants.UIRequest.BROWSER_FLOW) return
        val callback = callback ?: return
        this.callback = null
        val token = data?.getStringExtra(SignInStandIns.EXTRA_TOKEN)
        if (resultCode != Activity.RESULT_OK || token == null) {
            callback.onError(AuthenticationCancelError("User cancelled the flow"))
        } else {
            callback.onSuccess(AuthenticationResult(token, null, Date(System.currentTimeMillis() + 3600_000), false))
        }
    }
}
