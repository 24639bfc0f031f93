/*
 * Stand-in for Google Sign-In's reading of its account chooser's answer (Google's sign-in service
 * is not rebuilt). A Robolectric shadow of GoogleSignIn, installed by robolectric.properties: it
 * reads the answer of com.solvino.standin.SignInStandIns.google (the account and the server auth
 * code issued for it) into a GoogleSignInAccount; any other answer, such as a cancelled chooser,
 * fails the task as the library does.
 */
package com.google.android.gms.auth.api.signin

import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.solvino.standin.SignInStandIns
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(GoogleSignIn::class)
class ShadowGoogleSignIn {
    companion object {
        @JvmStatic
        @Implementation
        fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
            // Built from string extras, the email doubling as id, with a fixed far-off expiry; the
            // library unpacks the account its sign-in screen parcels into the intent.
            val email = data?.getStringExtra(SignInStandIns.EXTRA_EMAIL)
                ?: return Tasks.forException(ApiException(Status.RESULT_CANCELED))
            val name = data.getStringExtra(SignInStandIns.EXTRA_NAME).orEmpty()
            // The library's own constructor: version, id, id token, email, display name, photo,
            // server auth code, expiry, obfuscated id, scopes, given and family names.
            return Tasks.forResult(GoogleSignInAccount(3, email, null, email, name, null,
                data.getStringExtra(SignInStandIns.EXTRA_TOKEN), Long.MAX_VALUE / 1000, email, emptyList(),
                name.substringBefore(' '), name.substringAfter(' ', "")))
        }
    }
}
