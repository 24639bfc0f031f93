/*
 * Routes each returning activity result to the sign-in path that started it, and keeps the custom
 * tab helper bound only while the screen is started. officeSignIn must run before a Microsoft
 * result arrives, because it creates the AuthenticationContext that the default branch forwards
 * to.
 */
package com.solvino.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.microsoft.aad.adal.AuthenticationContext;
import com.solvino.R;
import com.solvino.model.User;
import com.solvino.objects.UberCustomTabHelper;
import com.solvino.util.LoginUtil;

/**
 * Hosts LoginFragment. Google (30) and LinkedIn (40) sign-ins come back here as activity results;
 * every other result goes on to the Microsoft sign-in that officeSignIn started.
 */
public class LoginActivity extends UberBaseActivity {

    private static final int GOOGLE_LOG_IN = 30, LINKEDIN_LOG_IN = 40;

    private UberCustomTabHelper uberCustomTabHelper;
    /**
     * Null until officeSignIn runs, and while it is null, results for any other request code are
     * dropped.
     */
    private AuthenticationContext authContext;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        uberCustomTabHelper = new UberCustomTabHelper(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bound in onStart and unbound in onStop, so each start pairs with exactly one stop.
        uberCustomTabHelper.bind();
    }

    @Override
    protected void onStop() {
        super.onStop();
        uberCustomTabHelper.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GOOGLE_LOG_IN:
                // Passes the result's sign-in task whatever the result code, and leaves handling
                // it to handleGoogleAuthResult.
                LoginUtil.handleGoogleAuthResult(uber, this, uberCustomTabHelper, GoogleSignIn.getSignedInAccountFromIntent(data), true);
                break;
            case LINKEDIN_LOG_IN:
                // LinkedInActivity has already stored the user it signed in.
                if (resultCode == RESULT_OK) {
                    checkDialogOnLoginSuccess(uber.getUser());
                }
                break;
            default:
                if (authContext != null) {
                    authContext.onActivityResult(requestCode, resultCode, data);
                }
        }
    }

    public void officeSignIn() {
        // Replaces any earlier context, so only the latest Microsoft sign-in receives results.
        authContext = LoginUtil.handleOfficeAuth(uber, this, uberCustomTabHelper, true);
    }

    public void checkDialogOnLoginSuccess(User user) {
        LoginUtil.checkInternationalDialogOnUserSuccess(uber, this, user, uberCustomTabHelper, 0);
    }

    @Override
    public boolean isLoggedOutActivity() {
        return true;
    }
}
